/*
 * Shows a rounded banner with an info icon, a title and a hint line, but only when
 * LocalInspectionMode reports that the composable runs inside a preview or inspection tool. On a
 * device or emulator it emits nothing, so it can stay in preview code without changing real
 * screens.
 */
package com.ixbevia.core.ui.composable.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.Drawables
import app.design.theme.ZbTheme

@Composable
fun InteractivePreviewHint() {
  // Only rendered inside an IDE preview
  if (LocalInspectionMode.current) {
    // Padding is applied twice around the background. The first 16 dp comes before it and acts as
    // an outer margin, and the last 16 dp comes after it as inner spacing. Swapping the modifier
    // order would change which one is colored.
    Row(
        modifier =
            Modifier.padding(16.dp)
                .background(
                    color = ZbTheme.colors.color(ZbColor.energyBrand),
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(16.dp),
    ) {
      Icon(
          modifier = Modifier.padding(end = 16.dp),
          painter = painterResource(Drawables.Base_Icon_Info),
          contentDescription = null,
      )
      Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = "Interactive preview",
            style = ZbTheme.typography.titleMedium,
        )

        Text(
            text =
                "For best results, deploy this preview to a device using the button above the " +
                    "top-right corner of the preview window.",
            style = ZbTheme.typography.bodySmall,
        )
      }
    }
  }
}
