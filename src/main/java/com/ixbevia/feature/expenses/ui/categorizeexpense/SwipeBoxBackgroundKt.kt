/*
 * Draws a rounded surface that fills its parent, inset on the sides and top, and places one
 * colored tile at an alignment the caller chooses, with a centered icon above a text label. The
 * caller supplies the tile width, alignment, color and both resource ids; the tile height and all
 * spacing are fixed here.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme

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

@Composable
internal fun SwipeBoxBackground(
  boxWidth: Dp,
  alignment: Alignment,
  color: Color,
  @StringRes labelRes: Int,
  @DrawableRes iconRes: Int,
) {
  Surface(
    modifier = Modifier.fillMaxSize()
      .padding(
        start = 16.dp,
        end = 16.dp,
        top = 12.dp
      ),
    shape = ZbTheme.shapes.roundedMedium
  ) {
    // The Box fills the whole surface, so contentAlignment alone decides where the fixed-size tile
    // sits inside it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = alignment) {
      // Padding comes before background, so the color fills only the inner area: with boxWidth
      // 120dp the colored block is 104dp wide and 116dp high.
      Column(
        modifier = Modifier
          .height(132.dp)
          .width(boxWidth)
          .padding(all = 8.dp)
          .background(
            color = color,
            shape = RoundedCornerShape(16.dp)
          ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
      ) {
        // The icon is decorative and has no content description; the label below it carries the
        // meaning.
        Image(
          painter = painterResource(iconRes),
          contentDescription = null,
          modifier = Modifier.size(40.dp)
        )
        Text(
          text = stringResource(labelRes),
          style = ZbTheme.typography.labelLarge,
          color = ZbTheme.colors.color(ZbColor.focusDeviation_90_00),

        )
      }
    }
  }

}
