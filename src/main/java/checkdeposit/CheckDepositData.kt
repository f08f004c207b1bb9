package checkdeposit

/**
 * What the banking page hands over to start a mobile check deposit: the account to deposit to, the
 * customer's token for the banking component, and where the page goes after a deposit.
 */
data class CheckDepositData(
    val unitAccountId: String,
    val customerToken: String,
    val redirectUrl: String,
)
