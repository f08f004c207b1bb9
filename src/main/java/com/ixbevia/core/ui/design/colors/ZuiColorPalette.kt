/*
 * Holds seven fixed colors, each with full alpha, in a private object that only code in the same
 * file can reach.
 */
package com.ixbevia.core.ui.design.colors

import androidx.compose.ui.graphics.Color

private object ZuiColorPalette {
  val swatchOne: Color = Color(0xFF5FDDE0)

  val swatchTwo: Color = Color(0xFFF8645B)

  val swatchThree: Color = Color(0xFF33F28B)

  val swatchFour: Color = Color(0xFFF3991F)

  val swatchFive: Color = Color(0xFF14009D)

  val swatchSix: Color = Color(0xFFCA3BCF)

  val swatchSeven: Color = Color(0xFFF360AF)
}
