/*
 * Pairs a title with a String-taking callback, exposed through getters.
 */
package app.ui.toggle2

data class ToggleButtonItem(private val title: String, private val action: (String) -> Unit) {
    public fun getTitle(): String = title
    public fun getAction(): (String) -> Unit = action
}
