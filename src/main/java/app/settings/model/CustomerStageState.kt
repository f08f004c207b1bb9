/*
 * Four mutable Boolean settings for a staged flow: same-customer, stage back and done buttons, and
 * autofocus.
 */
package app.settings.model

interface CustomerStageState {
    var isSameCustomer: Boolean
    var initialStageBackButton: Boolean
    var finalStageDoneButton: Boolean
    var isAutoFocus: Boolean
}
