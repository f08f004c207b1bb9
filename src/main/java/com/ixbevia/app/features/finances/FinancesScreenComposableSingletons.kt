/*
 * Holds one shared composable lambda that draws an 80 dp loading screen on the theme's dark grey
 * background.
 */
package com.ixbevia.app.features.finances

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

internal object FinancesScreenComposableSingletons {

  /**
   * Built once when the object initialises, so every caller reuses the same lambda instance.
   */
  val loadingIndicator: @Composable () -> Unit = {
    LoadingScreen(
      modifier = Modifier.size(80.dp),
      backgroundColor = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyDark),
    )
  }
}
