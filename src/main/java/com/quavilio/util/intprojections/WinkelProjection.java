package com.quavilio.util.intprojections;

import com.quavilio.util.i18n.ResourceLoader;
import com.quavilio.util.projection.ForwardLatLongProjection;
import com.quavilio.util.projection.LatLongProjection;
import com.quavilio.util.projection.Projection;

public class WinkelProjection extends ForwardLatLongProjection {
	private static final double _R = 1;

	/**
	 * Constructor for the WinkelProjection object
	 */
	public WinkelProjection() {
		// The projection works in degrees.
		super(ResourceLoader.getString("@146.DEGREES"));
	}

	/**
	 * Gets the id attribute of the WinkelProjection object
	 * 
	 * @return The id value
	 */
	public String getId() {
		return ResourceLoader.getString("@156.WINKEL");
	}

	public LatLongProjection getAsLatLongProjection() {
		// This projection already is a lat/long projection, so it serves as its own.
		return this;
	}

	/**
	 * cos(PI / 2) is about 6e-17 rather than exactly 0, so in getX it adds almost nothing to
	 * cos(latitude).
	 */
	private static final double _cosinePhiNot = Math.cos(Math.PI / 2);

	/**
	 * Gets the x attribute of the WinkelProjection object
	 * 
	 * @param longitude
	 *            The longitude of the point
	 * @param latitude
	 *            The latitude of the point
	 * @return The x value
	 */
	protected double getX(double longitude, double latitude) {
		// Example: longitude 2, latitude 0 gives 1 * 2 * (~0 + 1) / 2, about 1. The width shrinks
		// with cos(latitude).
		return ((_R * longitude * (_cosinePhiNot + (Math.cos(latitude)))) / 2);

	}

	/**
	 * Gets the y attribute of the WinkelProjection object
	 * 
	 * @param longitude
	 *            The longitude of the point
	 * @param latitude
	 *            The latitude of the point
	 * @return The y value
	 */
	protected double getY(double longitude, double latitude) {
		// Y ignores longitude and scales latitude by _R alone.
		return _R * (latitude);
	}

	public Projection getReverseProjection() {
		return new InverseWinkelProjection();
	}

	/**
	 * Determines whether a point lies within the projectable range.
	 * 
	 * @param longitude
	 *            of type double
	 * @param latitude
	 *            of type double
	 * 
	 * @return boolean true if Projectable
	 */
	public boolean isPointProjectable(double longitude, double latitude) {
		// Both bounds are inclusive, so ±180 and ±90 pass. NaN fails every comparison and returns
		// false.
		return (longitude <= 180 && longitude >= -180 && latitude <= 90 && latitude >= -90);
	}

	/**
	 * This projection is never a null projection.
	 * 
	 * @return boolean
	 */
	public boolean isNullProjection() {
		return false;
	}
}
