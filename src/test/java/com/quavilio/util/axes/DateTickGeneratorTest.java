/*
 * Checks that date ticks step a calendar field from an origin and that the origin calendar is left
 * as given.
 */
package com.quavilio.util.axes;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class DateTickGeneratorTest
{
    @Test
    public void valuesStepTheCalendarFieldFromTheOrigin()
    {
        Calendar origin = new GregorianCalendar(2020, Calendar.JANUARY, 1);
        TickGenerator generator = new DateTickGenerator(origin, Calendar.DAY_OF_MONTH, 7);
        // Visible 0..10 but data 2..4, so only positions 2, 3 and 4 appear, each one 7-day step
        // further: position 2 is January 15.
        generator.reset(0, 10, 2, 4, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> ticks = new ArrayList<String>();
        while (generator.hasNext()) {
            ticks.add(format.format(generator.next()) + "@" + generator.getTickPosition()
                      + "/" + generator.getTickType());
        }
        assertEquals("[2020-01-15@2.0/2, 2020-01-22@3.0/2, 2020-01-29@4.0/2]", ticks.toString());
        // Proves the generator works on its own copy and leaves the passed calendar unchanged.
        assertEquals(2020, origin.get(Calendar.YEAR));
        assertEquals(1, origin.get(Calendar.DAY_OF_MONTH));
    }
}
