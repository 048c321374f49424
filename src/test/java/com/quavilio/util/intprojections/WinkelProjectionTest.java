/*
 * Checks Winkel projection values in radians, the round trip through the reverse projection, the
 * inclusive bounds in both directions, and the names read from the resource bundle.
 */
package com.quavilio.util.intprojections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import org.junit.Test;

import com.quavilio.util.projection.Projection;

public class WinkelProjectionTest {
	private final WinkelProjection _projection = new WinkelProjection();

	@Test
	public void projectsDegreesAndMapsThemBack() {
		// With cos φ0 ≈ 0, x is λ·cos φ / 2: for λ = π and φ = 0 that is π/2, and y equals φ.
		Point2D p = _projection.project(180, 0);
		assertEquals(Math.PI / 2, p.getX(), 1e-12);
		assertEquals(0, p.getY(), 1e-12);
		// Here x = (π/2)(0.5)/2 = π/8 and y = π/3.
		p = _projection.project(90, 60);
		assertEquals(Math.PI / 8, p.getX(), 1e-12);
		assertEquals(Math.PI / 3, p.getY(), 1e-12);

		Projection reverse = _projection.getReverseProjection();
		Point2D back = reverse.project(p.getX(), p.getY());
		assertEquals(90, back.getX(), 1e-9);
		assertEquals(60, back.getY(), 1e-9);
		// Reversing twice gives back a forward projection.
		assertTrue(reverse.getReverseProjection() instanceof WinkelProjection);
	}

	@Test
	public void boundsAreInclusive() {
		assertTrue(_projection.isPointProjectable(-180, 90));
		assertFalse(_projection.isPointProjectable(180.5, 0));
		assertFalse(_projection.isPointProjectable(0, -90.5));

		Projection reverse = _projection.getReverseProjection();
		Point2D edge = _projection.project(180, 45);
		// Scaled by 0.99, x maps back to about 178.2 degrees, which is inside the bounds; scaled
		// by 1.01 it maps to about 181.8, which is outside.
		assertTrue(reverse.isPointProjectable(edge.getX() * 0.99, edge.getY()));
		assertFalse(reverse.isPointProjectable(edge.getX() * 1.01, edge.getY()));
	}

	@Test
	public void namesComeFromTheBundle() {
		assertEquals("Winkel", _projection.getId());
		assertEquals("Winkel", _projection.getReverseProjection().getId());
		assertEquals("degrees", _projection.getAsLatLongProjection().getUnits());
	}
}
