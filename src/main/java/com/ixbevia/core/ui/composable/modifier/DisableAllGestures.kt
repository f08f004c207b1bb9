package com.ixbevia.core.ui.composable.modifier

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

// Consumes every pointer change in the initial pass so children never see gestures
@SuppressLint("ReturnFromAwaitPointerEventScope")
public fun Modifier.disableAllGestures(disabled: Boolean): Modifier = when {
  disabled -> this.pointerInput(Unit) {
    awaitPointerEventScope {
      while (true) {
        // The Initial pass reaches this parent before its children, so consuming here hides every
        // change from them.
        awaitPointerEvent(PointerEventPass.Initial).changes.forEach { it.consume() }
      }
    }
  }
  else -> this
}
