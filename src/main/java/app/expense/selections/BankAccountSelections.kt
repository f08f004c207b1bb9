/*
 * Describes a bank account's fields: account and routing numbers, id and name, three money
 * amounts, creation time, deposit product, the bank's name and status. Every top-level field and
 * the bank's name are marked notNull().
 */
package app.expense.selections

import app.graphql.schema.BankType
import app.graphql.schema.DateTimeSchema
import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.ixbevia.apollo.type.BankAccountStatus
import com.ixbevia.apollo.type.DepositProduct

// Compiled selections of the ZenBankAccount fragment.
object BankAccountSelections {
    /**
     * Shared by available, balance and hold, so all three amounts are read with the same shape.
     * Each selects __typename and spreads the Money fragment, whose fields come from
     * MoneySelections, so a change there alters all three.
     */
    private val moneyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Money", listOf("Money")).selections(MoneySelections.selections).build(),
    )

    /**
     * The bank object selects only its name, inline rather than through a fragment. A response
     * with a null in any of these fields does not match these selections.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("accountNumber", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("available", MoneyType.moneyType.notNull()).selections(moneyFields).build(),
        CompiledField.Builder("balance", MoneyType.moneyType.notNull()).selections(moneyFields).build(),
        CompiledField.Builder("createdAt", DateTimeSchema.schema.notNull()).build(),
        CompiledField.Builder("depositProduct", DepositProduct.type.notNull()).build(),
        CompiledField.Builder("hold", MoneyType.moneyType.notNull()).selections(moneyFields).build(),
        CompiledField.Builder("bank", BankType.type.notNull()).selections(
            listOf(CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build())
        ).build(),
        CompiledField.Builder("id", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("routingNumber", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("status", BankAccountStatus.getType().notNull()).build(),
    )
}
