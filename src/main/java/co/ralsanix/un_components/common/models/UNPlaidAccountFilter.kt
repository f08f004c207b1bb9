package co.ralsanix.un_components.common.models

/**
 * The account types used to filter Plaid accounts.
 * @param type The raw string value
 */
enum class UNPlaidAccountFilter(val type: String) {
    /**
     * Lowercase raw values, unlike the capitalized strings in UNPaymentAccountType.
     */
    Savings("savings"),
    Checking("checking")
}
