/*
 * Checks the fixed values GetToolkitInfo reports headless: 96 dpi and a 1 by 1 screen.
 */
package com.quavilio.util;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import org.junit.Test;

public class GetToolkitInfoTest
{
  @Test
  public void headlessModeReportsFixedValues()
  {
    assertEquals(96, GetToolkitInfo.getScreenResolution());
    assertEquals(new Dimension(1, 1), GetToolkitInfo.getScreenSize());
  }
}
