package com.quavilio.util.projection;

/**
 * A projection whose input is longitude and latitude.
 */
public interface LatLongProjection extends Projection {
	/**
	 * @return the units of longitude and latitude
	 */
	String getUnits();
}
