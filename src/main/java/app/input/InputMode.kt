/*
 * Int-backed input mode: touch is 1, keyboard is 2, and toString gives "Error" for any other
 * value.
 */
package app.input

inline class InputMode(val value: Int) {

    override fun toString(): String = when (this) {
        touch -> "Touch"
        keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object{
        val touch: InputMode = InputMode(1)
        val keyboard: InputMode = InputMode(2)
    }
}
