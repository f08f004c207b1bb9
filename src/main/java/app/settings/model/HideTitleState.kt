/*
 * One mutable flag that controls whether a title is hidden.
 */
package app.settings.model

interface HideTitleState {
    var hideTitle: Boolean
}
