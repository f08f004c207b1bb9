package app.graphql.queries

import app.expense.selections.DeepLinkFields
import app.graphql.schema.StringScalar
import app.graphql.schema.UniversalLinkResolverRuleType

internal object UniversalLinkResolverRulesQuery {
    /**
     * "UniversalLinkResolverRule" must match the schema type name for the DeepLinkFields selection
     * to apply.
     */
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "UniversalLinkResolverRule",
                listOf("UniversalLinkResolverRule"),
            )
                .b(DeepLinkFields.fields)
                .a(),
        )

    /**
     * Takes no arguments; the rule type is nested in three wrappings here.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "universalLinkResolverRules",
                n3.v_2.b(n3.v_2.a(n3.v_2.b(UniversalLinkResolverRuleType.type))),
            )
                .e(typeSelections)
                .c(),
        )
}
