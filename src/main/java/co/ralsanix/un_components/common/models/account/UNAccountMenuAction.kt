/*
 * Lists the three actions an account menu can trigger, without string keys.
 */
package co.ralsanix.un_components.common.models.account

enum class UNAccountMenuAction {
    OpenAccountDetails,

    OpenAccountStatements,

    DownloadBankVerificationLetter
}
