/*
 * Holds a bank account and a customer address, either of which may be absent.
 */
package banking

import app.zen.ZenAddress
import app.zen.ZenBankAccount

data class BankingWidgetData(
    val bankAccount: ZenBankAccount?,
    val bankCustomerAddress: ZenAddress?,
)
