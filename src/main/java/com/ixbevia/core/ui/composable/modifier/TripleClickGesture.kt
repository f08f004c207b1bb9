/*
 * Fires a callback on three quick taps, keeping the tap count and last tap time in remembered
 * state and updating them from a tap detector inside a pointer input handler.
 */
package com.ixbevia.core.ui.composable.modifier

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.coroutineScope

@Composable
@Suppress("FunctionName")
public fun Modifier.onTripleClick(
  enabled: Boolean = true,
  clickTimeout: Long = 600,
  onTripleClick: () -> Unit,
): Modifier = when {
  enabled -> {
    var clickCount by remember { mutableIntStateOf(0) }
    var lastClickTime by remember { mutableLongStateOf(0L) }
    // The handler is rebuilt only when the timeout or callback changes, while the counters keep
    // their values across that rebuild.
    val handler = remember(clickTimeout, onTripleClick) {
      PointerInputEventHandler {
        coroutineScope {
          detectTapGestures(
            onTap = {
              val currentTime = System.currentTimeMillis()

              // Reset click count if too much time has passed since last click
              if (currentTime - lastClickTime > clickTimeout) {
                // Each gap is measured from the previous tap, so taps at 0, 500 and 1000 ms all
                // count under the 600 ms default.
                clickCount = 0
              }
              lastClickTime = currentTime

              clickCount++

              if (clickCount == 3) {
                // Resetting before the callback makes a fourth quick tap start a fresh count of
                // one.
                clickCount = 0
                onTripleClick()
              }
            },
          )
        }
      }
    }

    pointerInput(Unit, handler)
  }

  else -> {
    this
  }
}
