/*
 * Checks the cyclic major/minor generator: where the ticks fall, their type and grade, how the
 * minor values restart each cycle, and how a data range wider than the view is handled.
 */
package com.quavilio.util.axes;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class CyclicMajorMinorTickGeneratorTest
{
    @Test
    public void minorTicksContinueMajorValues()
    {
        // With these arguments the ticks fall every 2 units, with grade 1 on multiples of 10.
        TickGenerator generator = new CyclicMajorMinorTickGenerator(0, 10, 4);
        // The first tick is 6 because 5 is not on the 2-unit grid.
        generator.reset(5, 25, 5, 25, 1);
        assertEquals("6.0@6.0/1/-1 8.0@8.0/2/-1 10.0@10.0/2/1 12.0@12.0/2/-1 14.0@14.0/2/-1"
                     + " 16.0@16.0/2/-1 18.0@18.0/2/-1 20.0@20.0/2/1 22.0@22.0/2/-1"
                     + " 24.0@24.0/3/-1", Ticks.joined(generator));
    }

    @Test
    public void cyclicMinorValuesRestartInEveryMajorInterval()
    {
        // One major step of 60 model units is one hour; five minor ticks mark 10 minutes each.
        TickGenerator generator = new CyclicMajorMinorTickGenerator(0, 60, 0, 1, 5, 0, 60);
        // At 60 the value is 1.0, one major step from the origin, and the minor values after it
        // restart at 10.
        generator.reset(40, 80, 40, 80, 1);
        assertEquals("40.0@40.0/1/-1 50.0@50.0/2/-1 1.0@60.0/2/1 10.0@70.0/2/-1 20.0@80.0/3/-1",
                     Ticks.joined(generator));

        // Below the model origin the minor values wrap within the cycle as well.
        generator.reset(-80, -40, -80, -40, 1);
        // At -60 the value is -1.0, while the minor ticks at -80 and -70 still read 40 and 50.
        assertEquals("40.0@-80.0/1/-1 50.0@-70.0/2/-1 -1.0@-60.0/2/1 10.0@-50.0/2/-1"
                     + " 20.0@-40.0/3/-1", Ticks.joined(generator));
    }

    @Test
    public void dataRangeWiderThanVisibleRangeIsClamped()
    {
        TickGenerator generator = new CyclicMajorMinorTickGenerator(0, 10, 4);
        // The data range 0..1000 is cut to the view, leaving 15 ticks from 6 to 34.
        generator.reset(5, 35, 0, 1000, 1);
        List<String> ticks = Ticks.of(generator);
        assertEquals(15, ticks.size());
        assertEquals("6.0@6.0/1/-1", ticks.get(0));
        assertEquals("34.0@34.0/3/-1", ticks.get(14));

        generator = new CyclicMajorMinorTickGenerator(0, 10, 4);
        generator.reset(100, 130, 100, 130, 1);
        // The second reset replaces the first range entirely, and the min of -1000 adds no ticks
        // before the visible start of 0.
        generator.reset(0, 30, -1000, 20, 1);
        assertEquals("0.0@0.0/1/1 2.0@2.0/2/-1 4.0@4.0/2/-1 6.0@6.0/2/-1 8.0@8.0/2/-1"
                     + " 10.0@10.0/2/1 12.0@12.0/2/-1 14.0@14.0/2/-1 16.0@16.0/2/-1"
                     + " 18.0@18.0/2/-1 20.0@20.0/2/1 22.0@22.0/2/-1", Ticks.joined(generator));
    }
}
