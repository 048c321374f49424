/*
 * Base for projections whose inputs are degrees. project converts both angles to radians once and
 * hands them to the subclass hooks getX and getY, while the units string given to the constructor
 * is only reported back.
 */
package com.quavilio.util.projection;

import java.awt.geom.Point2D;

/**
 * Projects longitude and latitude given in degrees. Subclasses supply x and y from the angles in
 * radians.
 */
public abstract class ForwardLatLongProjection implements LatLongProjection {
	private final String _units;

	protected ForwardLatLongProjection(String units) {
		_units = units;
	}

	public String getUnits() {
		return _units;
	}

	/**
	 * Projects a point. Callers check isPointProjectable first.
	 * 
	 * @param longitude
	 *            in degrees
	 * @param latitude
	 *            in degrees
	 * @return the projected point
	 */
	public Point2D project(double longitude, double latitude) {
		// The conversion here means getX and getY always receive radians, whatever units string
		// the subclass declares.
		double lon = Math.toRadians(longitude);
		double lat = Math.toRadians(latitude);
		return new Point2D.Double(getX(lon, lat), getY(lon, lat));
	}

	/**
	 * Longitude first, then latitude, both in radians; for WinkelProjection, π and 0 give π/2.
	 */
	protected abstract double getX(double longitude, double latitude);

	protected abstract double getY(double longitude, double latitude);
}
