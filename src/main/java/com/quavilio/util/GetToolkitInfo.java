package com.quavilio.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * This class provides headless equivalents of methods from
 * Toolkit that are undefined in headless mode.  You will need
 * to call these methods from this class when running in headless
 * mode, i.e. when
 * <br><code>GraphicsEnvironment.isHeadless() == true</code>
 */
public final class GetToolkitInfo
{
  /**
   * Fixed dots-per-inch reported in headless mode, where Toolkit cannot supply a resolution.
   */
  private static final int _HEADLESS_RESOLUTION = 96;
  private static final Dimension _HEADLESS_SCREEN_SIZE = new Dimension(1,1);

  /**
   * Return a screen resolution when in headless mode; otherwise, return
   * the screen resolution reported by {@link java.awt.Toolkit}.
   * This method is only necessary when
   * <br><code>GraphicsEnvironment.isHeadless() == true</code>
   * @see java.awt.Toolkit#getScreenResolution()
   */
  public static final int getScreenResolution()
  {
    // Headless mode is checked on every call, and the Toolkit is not touched at all when it is on,
    // because these Toolkit calls are undefined there.
    return GraphicsEnvironment.isHeadless()
      ? _HEADLESS_RESOLUTION
      : Toolkit.getDefaultToolkit().getScreenResolution();
  }

  /**
   * Return a screen size when in headless mode; otherwise, return
   * the screen size reported by {@link java.awt.Toolkit}.
   * This method is only necessary when headless mode is on, i.e. when
   * <br><code>GraphicsEnvironment.isHeadless() == true</code>
   * @see java.awt.Toolkit#getScreenSize()
   */
  public static final Dimension getScreenSize()
  {
    // Headless mode returns the same 1x1 Dimension instance on every call.
    return GraphicsEnvironment.isHeadless()
      ? _HEADLESS_SCREEN_SIZE
      : Toolkit.getDefaultToolkit().getScreenSize();
  }
}
