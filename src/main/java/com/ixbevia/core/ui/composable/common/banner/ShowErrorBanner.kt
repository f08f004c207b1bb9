/*
 * Banner event built from a Throwable and a Context, together with an icon, an optional tint and a
 * dismiss callback.
 */
package com.ixbevia.core.ui.composable.common.banner

import android.content.Context
import com.ixbevia.core.ui.design.colors.ZbColor

public data class ShowErrorBanner(
  val error: Throwable,
  val context: Context,
  val icon: Int,
  val iconTint: ZbColor?,
  val onDismissAction: () -> Unit
) : BannerEvent
