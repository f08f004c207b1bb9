/*
 * An optional fee plus flags for the first stage's back button and the final stage's done button.
 */
package app.settings.model

interface StageButtonsState {
    var fee: Double?
    var initialStageBackButton: Boolean
    var finalStageDoneButton: Boolean
}
