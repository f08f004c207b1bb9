/*
 * Banner display state that is hidden by default, with a stock icon and a no-op dismiss; each new
 * instance gets its own random semantics tag.
 */
package com.ixbevia.core.ui.composable.common.banner

import com.ixbevia.core.ui.design.colors.ZbColor
import java.util.UUID
import resources.R

public data class RootBannerViewState(
  val visible: Boolean = false,
  val title: String = "",
  val message: String? = null,
  val icon: Int = R.drawable.root_banner_icon,
  val iconTint: ZbColor? = null,
  val semanticsTag: String = "RootBanner-" + UUID.randomUUID(),
  val onDismissAction: () -> Unit = {}
)
