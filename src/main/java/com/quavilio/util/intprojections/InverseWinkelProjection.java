/*
 * Inverts the Winkel formula with the same constants the forward projection uses. Its bounds test
 * maps the point back to degrees and asks a private forward instance, so both directions share one
 * definition of the valid region.
 */
package com.quavilio.util.intprojections;

import java.awt.geom.Point2D;

import com.quavilio.util.i18n.ResourceLoader;
import com.quavilio.util.projection.LatLongProjection;
import com.quavilio.util.projection.Projection;

/**
 * Maps points projected by WinkelProjection back to longitude and latitude in degrees.
 */
public class InverseWinkelProjection implements Projection {
	private static final double _R = 1;

	/**
	 * Math.cos(π/2) is about 6e-17, so the longitude formula reduces almost exactly to 2x /
	 * cos(latitude).
	 */
	private static final double _cosinePhiNot = Math.cos(Math.PI / 2);

	private final WinkelProjection _forward = new WinkelProjection();

	public String getId() {
		return ResourceLoader.getString("@156.WINKEL");
	}

	/**
	 * Inverts WinkelProjection's getX and getY.
	 * 
	 * @return the longitude and latitude, in degrees
	 */
	public Point2D project(double x, double y) {
		double latitude = y / _R;
		// For x = π/8 and latitude π/3, the cosine is 0.5, giving 2(π/8) / 0.5 = π/2, which is 90
		// degrees. Near y = ±π/2 the denominator approaches zero.
		double longitude = (2 * x) / (_R * (_cosinePhiNot + Math.cos(latitude)));
		return new Point2D.Double(Math.toDegrees(longitude), Math.toDegrees(latitude));
	}

	public Projection getReverseProjection() {
		return new WinkelProjection();
	}

	/**
	 * The forward bounds are inclusive in degrees; at the lon 180, lat 45 edge, x scaled by 0.99
	 * passes and by 1.01 fails.
	 */
	public boolean isPointProjectable(double x, double y) {
		Point2D point = project(x, y);
		return _forward.isPointProjectable(point.getX(), point.getY());
	}

	public boolean isNullProjection() {
		return false;
	}

	/**
	 * Takes projected points, not latitude and longitude.
	 * 
	 * @return null
	 */
	public LatLongProjection getAsLatLongProjection() {
		return null;
	}
}
