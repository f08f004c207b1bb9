/*
 * Maps true to On and false to Off, so it never yields Indeterminate.
 */
package app.ui.toggle

import androidx.compose.ui.state.ToggleableState

fun toToggleableState(value: Boolean): ToggleableState = when (value) {
    true -> ToggleableState.On
    false -> ToggleableState.Off
}
