/*
 * Lists the fraud reasons a deposit account can carry, each with its text form.
 */
package co.ralsanix.un_components.common.models.account

/**
 * reason matches the constant name except for AchActivity, whose reason is ACHActivity.
 */
enum class UNFraudReason(val reason: String) {
    AchActivity("ACHActivity"),
    CardActivity("CardActivity"),
    CheckActivity("CheckActivity"),
    ApplicationHistory("ApplicationHistory"),
    AccountActivity("AccountActivity"),
    ClientIdentified("ClientIdentified"),
    IdentityTheft("IdentityTheft"),
    LinkedToFraudulentCustomer("LinkedToFraudulentCustomer")
}
