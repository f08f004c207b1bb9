/*
 * Describes a query returning the entitlements for the business given by the uuid variable. Every
 * entitlement of a known type gets the shared EntitlementFields through one fragment.
 */
package app.graphql.queries

import app.expense.selections.EntitlementFields
import app.graphql.schema.EntitlementOperation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object EntitlementsQuery {
    /**
     * The Entitlement fragment lists nine concrete types as possible. An item whose __typename is
     * among them gets EntitlementFields, while any other returned type gets only __typename, so a
     * new type must be added to this list to receive the fields.
     */
    private val entitlementTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "Entitlement",
            listOf(
                "EntitlementGeneric",
                "EntitlementExpenseTracking",
                "EntitlementMarketingTools",
                "EntitlementBankingApplied",
                "EntitlementBasicEmail",
                "EntitlementBeneficialOwnershipFiling",
                "EntitlementDomainNameReg",
                "EntitlementFormation",
                "EntitlementEin",
            ),
        ).selections(
            EntitlementFields.fields,
        ).build(),
    )
    /**
     * notNull().list().notNull() reads from the inside out: each element is non-null and the list
     * itself is non-null, so the result may be empty but never null.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "entitlements",
            EntitlementOperation.operationType.notNull().list().notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid9).value(CompiledVariable("uuid")).build(),
            ),
        ).selections(
            entitlementTypes,
        ).build(),
    )
}
