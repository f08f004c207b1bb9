/*
 * Holds mutable stage-form settings behind StageFormState. Each property has a setter that writes
 * it and returns this instance, so calls can be chained.
 */
package app.ui.settings

import app.settings.model.StageFormState

class StageOptions : StageFormState {
    override var isAutoFocus: Boolean = false
    /**
     * Nullable, so a fee that was never set stays distinct from a fee of zero.
     */
    override var fee: Double? = null
    override var finalStageDoneButton: Boolean = false
    override var initialStageBackButton: Boolean = false

    fun isAutoFocus(isAutoFocus: Boolean) = apply { this.isAutoFocus = isAutoFocus }
    fun fee(fee: Double?) = apply { this.fee = fee }
    fun finalStageDoneButton(finalStageDoneButton: Boolean) = apply { this.finalStageDoneButton = finalStageDoneButton }
    fun initialStageBackButton(initialStageBackButton: Boolean) = apply { this.initialStageBackButton = initialStageBackButton }
}
