/*
 * Checks that minor ticks landing on a major tick give way to it, and that the tolerance must be
 * smaller than the minor step.
 */
package com.quavilio.util.axes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericMajorMinorTickGeneratorTest
{
    @Test
    public void majorTicksReplaceCoincidentMinorTicks()
    {
        // Minor ticks every 2.5 would land on 10 and 20; within the 0.1 tolerance those become
        // grade-1 major ticks.
        TickGenerator generator = new NumericMajorMinorTickGenerator(10, 2.5, 0.1);
        generator.reset(0, 20, 0, 20, 1);
        assertEquals("0.0@0.0/1/1 2.5@2.5/2/-1 5.0@5.0/2/-1 7.5@7.5/2/-1 10.0@10.0/2/1"
                     + " 12.5@12.5/2/-1 15.0@15.0/2/-1 17.5@17.5/2/-1 20.0@20.0/3/1",
                     Ticks.joined(generator));
    }

    @Test(expected = IllegalArgumentException.class)
    public void epsilonMustBeBelowMinorStep()
    {
        // A tolerance equal to the minor step is rejected.
        new NumericMajorMinorTickGenerator(10, 2, 2);
    }
}
