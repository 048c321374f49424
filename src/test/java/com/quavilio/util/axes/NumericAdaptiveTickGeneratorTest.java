/*
 * Checks how the adaptive generator rounds the raw pixel-derived step up to a factor its precision
 * setting allows.
 */
package com.quavilio.util.axes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericAdaptiveTickGeneratorTest
{
    @Test
    public void stepIsRaisedToAFactorThePrecisionAllows()
    {
        // 30 pixels at 10 pixels a unit is a raw step of 3.
        TickGenerator generator = new NumericAdaptiveTickGenerator(30);
        generator.reset(0, 20, 0, 20, 10);
        assertEquals("0.0@0.0/1/0 5.0@5.0/2/0 10.0@10.0/2/0 15.0@15.0/2/0 20.0@20.0/3/0",
                     Ticks.joined(generator));

        // BY_4 turns the raw step of 3 into 4.
        generator = new NumericAdaptiveTickGenerator(30, 0, NumericAdaptiveTickGenerator.BY_4);
        generator.reset(0, 8, 0, 8, 10);
        assertEquals("0.0@0.0/1/0 4.0@4.0/2/0 8.0@8.0/3/0", Ticks.joined(generator));

        // BY_1 turns the raw step of 3 into 10, the next allowed value.
        generator = new NumericAdaptiveTickGenerator(30, 0, NumericAdaptiveTickGenerator.BY_1);
        generator.reset(0, 20, 0, 20, 10);
        assertEquals("0.0@0.0/1/0 10.0@10.0/2/0 20.0@20.0/3/0", Ticks.joined(generator));
    }
}
