/*
 * Drains a generator into readable strings so tests can compare whole tick sequences at once.
 */
package com.quavilio.util.axes;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: lists the ticks a generator yields as "value@position/type/grade".
 */
final class Ticks
{
    static List<String> of(TickGenerator generator)
    {
        List<String> ticks = new ArrayList<String>();
        while (generator.hasNext()) {
            Object value = generator.next();
            // The position is rounded to three decimals, so log10(2) = 0.30103 prints as 0.301.
            ticks.add(value + "@" + Math.round(generator.getTickPosition() * 1000) / 1000.0
                      + "/" + generator.getTickType() + "/" + generator.getTickGrade());
        }
        return ticks;
    }

    static String joined(TickGenerator generator)
    {
        return String.join(" ", of(generator));
    }
}
