/*
 * Holds the fields of a bank-account GraphQL fragment as one immutable data class, with nested
 * types for the three money-bearing objects and the bank.
 */
package app.zen

import com.ixbevia.apollo.type.BankAccountStatus
import com.ixbevia.apollo.type.DepositProduct
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Fragment

data class ZenBankAccount(
    val accountNumber: String,
    val available: Available,
    val balance: Balance,
    val createdAt: OffsetDateTime,
    val depositProduct: DepositProduct,
    val hold: Hold,
    val bank: Bank,
    val id: String,
    val name: String,
    val routingNumber: String,
    val status: BankAccountStatus
): Fragment.Data {
    /**
     * Available, Balance and Hold share one shape, a __typename beside parsed Money;
     * AvailableAdapter fills the first.
     */
    data class Available(
        val __typename: String,
        val zenMoney: Money
    )

    data class Balance(
        val __typename: String,
        val zenMoney: Money
    )

    data class Hold(
        val __typename: String,
        val zenMoney: Money
    )

    data class Bank(
        val name: String
    )
}
