/*
 * Declares a single action that takes no arguments and returns no result.
 */
package app.devtools

interface Callback {
    fun run()
}
