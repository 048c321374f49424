/*
 * Contract for a two-way point mapping: project maps forward, getReverseProjection supplies the
 * inverse, and isPointProjectable reports whether a point lies in the valid region.
 */
package com.quavilio.util.projection;

import java.awt.geom.Point2D;

/**
 * Maps points from one plane to another.
 */
public interface Projection {
	String getId();

	/**
	 * Projects a point.
	 * 
	 * @param x
	 *            the first coordinate
	 * @param y
	 *            the second coordinate
	 * @return the projected point
	 */
	Point2D project(double x, double y);

	/**
	 * @return the projection that maps projected points back
	 */
	Projection getReverseProjection();

	/**
	 * For WinkelProjection, the bounds are inclusive at ±180 longitude and ±90 latitude.
	 */
	boolean isPointProjectable(double x, double y);

	boolean isNullProjection();

	/**
	 * @return this projection as one taking latitude and longitude, or null if it takes neither
	 */
	LatLongProjection getAsLatLongProjection();
}
