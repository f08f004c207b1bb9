package com.ixbevia.feature.expenses.ui.categorizeexpense

import dimens.Dimens
import shape.CornerShapes
import app.design.theme.ZbTheme
import resources.PainterResources
import resources.StringResources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Backdrop behind a swiped card. boxWidth is in dp, and alignment sets where the coloured box sits
 * inside the padded surface.
 */
@Composable
internal fun SwipeBoxBackground(
  boxWidth: Float,
  alignment: Alignment,
  color: Color,
  @StringRes labelRes: Int,
  @DrawableRes iconRes: Int,
) {
  Surface(
    modifier = Modifier.fillMaxSize()
      .padding(
        start = Dimens.dp(16f),
        end = Dimens.dp(16f),
        top = Dimens.dp(12f)
      ),
    shape = ZbTheme.shapes.surface
  ) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
      // Padding comes before background, so the colour is inset 8dp on each side. For example,
      // boxWidth 100 gives an 84 by 116dp coloured area.
      Column(
        modifier = Modifier
          .height(Dimens.dp(132f))
          .width(Dimens.dp(boxWidth))
          .padding(all = Dimens.dp(8f))
          .background(
            color = color,
            shape = CornerShapes.rounded(Dimens.dp(16f))
          ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
      ) {
        // The icon has no content description because the label text below names the action.
        Image(
          painter = PainterResources.painterFor(iconRes),
          contentDescription = null,
          modifier = Modifier.size(Dimens.dp(40f))
        )
        Text(
          text = StringResources.stringFor(labelRes),
          style = ZbTheme.materialTheme.textStyle,
          color = ZbTheme.colors.colorFor(ZbColor.focusDeviation_90_00),
        )
      }
    }
  }

}
