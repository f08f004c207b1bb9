package com.ixbevia.core.ui.design.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A color can be looked up either by its ZbColor value or by its name.
 */
interface ZbColorScheme {

  @Composable
  fun color(zbColor: ZbColor): Color

  @Composable
  fun getColor(colorName: String): Color

  /** The lookup by ZbColor under the other names the screens call it by. */
  @Composable
  fun getColor(zbColor: ZbColor): Color = color(zbColor)

  @Composable
  fun resolve(zbColor: ZbColor): Color = color(zbColor)

  @Composable
  fun colorOf(zbColor: ZbColor): Color = color(zbColor)
}
