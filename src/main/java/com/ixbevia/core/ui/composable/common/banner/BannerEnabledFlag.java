/*
 * Reports the banner feature as enabled; isEnabled always returns true.
 */
package com.ixbevia.core.ui.composable.common.banner;

public final class BannerEnabledFlag {

  public static boolean isEnabled() {
    return true;
  }
}
