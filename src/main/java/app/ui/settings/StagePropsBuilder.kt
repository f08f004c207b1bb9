/*
 * Holds a fee and the first and last stage button flags, implementing StageButtonsState. The fee
 * defaults to null and both flags to false. Each setter returns the same instance for chaining.
 */
package app.ui.settings

import app.settings.model.StageButtonsState

class StagePropsBuilder : StageButtonsState {
    override var fee: Double? = null
    override var finalStageDoneButton: Boolean = false
    override var initialStageBackButton: Boolean = false

    fun fee(fee: Double?): StagePropsBuilder {
        this.fee = fee
        return this
    }

    fun finalStageDoneButton(finalStageDoneButton: Boolean): StagePropsBuilder {
        this.finalStageDoneButton = finalStageDoneButton
        return this
    }

    fun initialStageBackButton(initialStageBackButton: Boolean): StagePropsBuilder {
        this.initialStageBackButton = initialStageBackButton
        return this
    }
}
