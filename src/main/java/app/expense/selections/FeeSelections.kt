/*
 * Describes a fee record by location, amount and classification. state, amount, entityType,
 * feeType and filingType are non-null; county and isVariable are nullable, so a fee need not carry
 * either. ServicePricingFeeSelections nests this list in its ServicePricingFee fragment.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.FloatScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object FeeSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("state", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("county", StringScalar.stringScalar).build(),
        CompiledField.Builder("amount", FloatScalar.floatScalar.notNull()).build(),
        CompiledField.Builder("entityType", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("feeType", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("filingType", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("isVariable", BooleanScalar.booleanScalar).build(),
    )
}
