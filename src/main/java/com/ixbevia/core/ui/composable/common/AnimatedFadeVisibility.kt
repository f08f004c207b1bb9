/*
 * Renders content that starts hidden and then fades in. A one-shot effect flips a remembered flag
 * after the first composition.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/*
* Fades the content in once it enters the composition
* */
@Composable
fun AnimatedFadeVisibility(
  content: @Composable () -> Unit,
) {
  // remember keeps the flag across recompositions; without it, visibility would reset to false.
  val contentVisible = remember { mutableStateOf(false) }
  // The Unit key runs this once per entry into composition, not on each recomposition.
  LaunchedEffect(Unit) { contentVisible.setContentVisible(true) }
  AnimatedVisibility(
    visible = contentVisible.isContentVisible(),
    enter = fadeIn(),
    exit = fadeOut(),
  ) {
    content()
  }
}

private fun MutableState<Boolean>.isContentVisible() = value
private fun MutableState<Boolean>.setContentVisible(value: Boolean) {
  this.value = value
}
