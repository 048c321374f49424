/*
 * Checks the logarithmic generator: intermediate ticks at log10 positions inside each power, and
 * powers alone when they are turned off.
 */
package com.quavilio.util.axes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumericLogTickGeneratorTest
{
    @Test
    public void intermediateTicksFillEachPower()
    {
        TickGenerator generator = new NumericLogTickGenerator();
        // Positions are log10 of the values, so 2 sits at 0.301; the powers 1 and 10 have grade 1
        // and the rest have grade -1.
        generator.reset(0, 1, 0, 1, 1);
        assertEquals("1.0@0.0/1/1 2.0@0.301/2/-1 3.0@0.477/2/-1 4.0@0.602/2/-1 5.0@0.699/2/-1"
                     + " 6.0@0.778/2/-1 7.0@0.845/2/-1 8.0@0.903/2/-1 9.0@0.954/2/-1"
                     + " 10.0@1.0/3/1", Ticks.joined(generator));
    }

    @Test
    public void withoutIntermediateTicksOnlyPowersRemain()
    {
        // With these arguments each power of ten spans two model units, for example 0.1 at -2 and
        // 1000 at 6.
        TickGenerator generator = new NumericLogTickGenerator(2, 0, 10, false);
        generator.reset(-2, 6, -2, 6, 1);
        assertEquals("0.1@-2.0/1/1 1.0@0.0/2/1 10.0@2.0/2/1 100.0@4.0/2/1 1000.0@6.0/3/1",
                     Ticks.joined(generator));
    }

    @Test(expected = IllegalArgumentException.class)
    public void baseMustExceedOne()
    {
        // A base of 1 gives no usable logarithm, so the constructor rejects it.
        new NumericLogTickGenerator(1, 0, 1.0);
    }
}
