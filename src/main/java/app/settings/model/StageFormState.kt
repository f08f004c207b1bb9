/*
 * Repeats StageButtonsState's three members and adds autofocus, but does not extend that
 * interface.
 */
package app.settings.model

interface StageFormState {
    var fee: Double?
    var initialStageBackButton: Boolean
    var finalStageDoneButton: Boolean
    var isAutoFocus: Boolean
}
