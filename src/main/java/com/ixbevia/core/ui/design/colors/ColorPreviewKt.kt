/*
 * Draws one palette swatch: a small rounded surface filled with the given color, showing the
 * color's name and its ARGB hex value in a text color picked for contrast. showPreviewColor is the
 * public entry point and forwards straight to the private composable.
 */
package com.ixbevia.core.ui.design.colors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun PreviewColor(name: String, color: Color) {

  Surface(
    modifier = Modifier.padding(4.dp),
    shape = RoundedCornerShape(4.dp),
    color = color,
  ) {
    Column(
      modifier = Modifier.size(width = 100.dp, height = 50.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {

      // Luminance below 0.5 counts as dark and gets white text, otherwise black. For example,
      // Color.Black has luminance 0 and gets white, and Color.White has 1 and gets black.
      Text(name, color = if (color.luminance() < 0.5) Color.White else Color.Black, fontSize = 8.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
      // ARGB value as uppercase hex
      Text(
          color.toArgb().toUInt().toString(16).uppercase(),
          color = if (color.luminance() < 0.5) Color.White else Color.Black,
          fontSize = 8.sp,
          fontWeight = FontWeight.Medium,
          textAlign = TextAlign.Center,
      )
    }
  }
}

@Composable
fun showPreviewColor(name: String, color: Color) = PreviewColor(name = name, color = color)
