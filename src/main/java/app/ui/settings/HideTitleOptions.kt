/*
 * Holds one mutable hideTitle flag, false by default, with a chainable setter.
 */
package app.ui.settings

import app.settings.model.HideTitleState

class HideTitleOptions : HideTitleState {
    override var hideTitle: Boolean = false

    fun hideTitle(hideTitle: Boolean) = apply { this.hideTitle = hideTitle }
}
