/*
 * Exposes a mutable static string naming class w in this package.
 */
package com.ixbevia.core.ui.composable.common.banner;

public final class BannerDestinationName {
  public static String targetClassName = "com.ixbevia.core.ui.composable.common.banner.w";
}
