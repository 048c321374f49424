/*
 * Defines the iteration contract the axis tick generators share: reset fixes the range and scale,
 * then hasNext and next walk the ticks while the getters read the current one. The tests reuse one
 * generator across several resets, and each reset starts a fresh walk.
 */
package com.quavilio.util.axes;

/**
 * Generates the ticks of an axis. After reset, hasNext and next walk the ticks in order; the
 * position, type and grade getters describe the tick most recently returned by next.
 */
public interface TickGenerator
{
    /**
     * Prepares the ticks for the visible model range modelStart..modelStop, limited to the
     * data range min..max, at scale pixels per model unit.
     */
    void reset(double modelStart,
               double modelStop,
               double min,
               double max,
               double scale);

    /**
     * Becomes false after the last tick of the range given to reset.
     */
    boolean hasNext();

    /**
     * @return the value of the next tick.
     */
    Object next();

    /**
     * @return the model position of the current tick.
     */
    double getTickPosition();

    /**
     * @return 1 for the first visible tick, 3 for the last, 2 otherwise.
     */
    int getTickType();

    /**
     * @return the grade of the current tick, such as 1 for major and -1 for minor.
     */
    int getTickGrade();
}
