package banking

import app.finance.Address
import app.finance.BankAccount

/**
 * Each field may be null on its own, independently of the other.
 */
data class BankingWidgetData(
    val bankAccount: BankAccount?,
    val bankCustomerAddress: Address?,
)
