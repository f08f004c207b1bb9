/*
 * Banner event carrying a title, an optional message, an icon, an optional tint and a dismiss
 * callback.
 */
package com.ixbevia.core.ui.composable.common.banner

import com.ixbevia.core.ui.design.colors.ZbColor

public data class ShowBanner(
  val title: String,
  val message: String?,
  val icon: Int,
  val iconTint: ZbColor?,
  val onDismissAction: () -> Unit
) : BannerEvent
