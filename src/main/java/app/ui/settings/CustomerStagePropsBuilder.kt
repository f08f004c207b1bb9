/*
 * Holds four stage flags for a customer step and implements CustomerStageState. Every flag starts
 * false. Each setter changes this instance and returns it for chaining.
 */
package app.ui.settings

import app.settings.model.CustomerStageState

class CustomerStagePropsBuilder : CustomerStageState {
    override var isAutoFocus: Boolean = false
    override var isSameCustomer: Boolean = false
    override var finalStageDoneButton: Boolean = false
    override var initialStageBackButton: Boolean = false

    fun isAutoFocus(isAutoFocus: Boolean): CustomerStagePropsBuilder {
        this.isAutoFocus = isAutoFocus
        return this
    }

    fun isSameCustomer(isSameCustomer: Boolean): CustomerStagePropsBuilder {
        this.isSameCustomer = isSameCustomer
        return this
    }

    fun finalStageDoneButton(finalStageDoneButton: Boolean): CustomerStagePropsBuilder {
        this.finalStageDoneButton = finalStageDoneButton
        return this
    }

    fun initialStageBackButton(initialStageBackButton: Boolean): CustomerStagePropsBuilder {
        this.initialStageBackButton = initialStageBackButton
        return this
    }
}
