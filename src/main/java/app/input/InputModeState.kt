/*
 * Holds the current InputMode in Compose mutable state. Composables that read inputMode recompose
 * when module-internal code calls setInputMode.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputModeState(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (inputMode: InputMode) -> Boolean
) : DeleteClickedEvent{

    private val inputModeState = mutableStateOf(initialInputMode)

    override val inputMode: InputMode get() = inputModeState.value

    internal fun setInputMode(value: InputMode) {
        inputModeState.value = value
    }
}
