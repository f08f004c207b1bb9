package app.graphql.queries

import app.expense.selections.EntitlementFields
import app.graphql.schema.EntitlementOperation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object EntitlementsQuery {
    /**
     * The Entitlement condition names its nine concrete types one by one. Keep this list in step
     * with the schema's Entitlement types.
     */
    private val entitlementTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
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
        ).b(
            EntitlementFields.fields,
        ).a(),
    )
    /**
     * The entity id is passed in a variable named "uuid", not "businessEntityUuid" as in the other
     * queries. The result is a list of entitlements.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "entitlements",
            v_2.b(v_2.a(v_2.b(EntitlementOperation.operationType))),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid9).b(B_2("uuid")).a(),
            ),
        ).e(
            entitlementTypes,
        ).c(),
    )
}
