package app.graphql.schema

import app.graphql.V_2
import app.graphql.q_2

/**
 * Several entries wrap the same argument name as separate values; every businessEntityUuidN holds
 * "businessEntityUuid".
 */
class QueryDefinitions {
  companion object {
    public val inputArgument: q_2 = q_2.a_2("input").a()

    public val businessEntityUuid: q_2 = q_2.a_2("businessEntityUuid").a()

    public val businessEntityUuid2: q_2 = q_2.a_2("businessEntityUuid").a()

    public val limit: q_2 = q_2.a_2("limit").a()

    public val orderUuid: q_2 = q_2.a_2("orderUuid").a()

    public val businessEntityUuid4: q_2 = q_2.a_2("businessEntityUuid").a()

    public val businessEntityUuid5: q_2 = q_2.a_2("businessEntityUuid").a()

    public val cursorPage: q_2 = q_2.a_2("cursorPage").a()

    public val filter: q_2 = q_2.a_2("filter").a()

    public val businessEntityUuid6: q_2 = q_2.a_2("businessEntityUuid").a()

    public val page: q_2 = q_2.a_2("page").a()

    public val filter2: q_2 = q_2.a_2("filter").a()

    public val orderBy: q_2 = q_2.a_2("orderBy").a()

    public val businessEntityUuid7: q_2 = q_2.a_2("businessEntityUuid").a()

    public val documentUuid: q_2 = q_2.a_2("documentUuid").a()

    public val urlType: q_2 = q_2.a_2("urlType").a()

    public val viewerType: q_2 = q_2.a_2("viewerType").a()

    public val viewerStylesheet: q_2 = q_2.a_2("viewerStylesheet").a()

    public val businessEntityUuid8: q_2 = q_2.a_2("businessEntityUuid").a()

    /**
     * Same name as documentUuid but with b(true); DocumentV2Operation lists this name.
     */
    public val documentUuid2: q_2 = q_2.a_2("documentUuid").b(true).a()

    public val businessEntityUuid9: q_2 = q_2.a_2("businessEntityUuid").a()

    /**
     * Also given b(true); ExpenseOperation lists "id" in its b(...) call.
     */
    public val id: q_2 = q_2.a_2("id").b(true).a()

    public val cursorPage2: q_2 = q_2.a_2("cursorPage").a()

    public val filter3: q_2 = q_2.a_2("filter").a()

    public val filter4: q_2 = q_2.a_2("filter").a()

    public val term: q_2 = q_2.a_2("term").a()

    public val expenseType: q_2 = q_2.a_2("expenseType").a()

    public val businessEntityUuid10: q_2 = q_2.a_2("businessEntityUuid").a()

    public val timezone: q_2 = q_2.a_2("timezone").a()

    public val uuid: q_2 = q_2.a_2("uuid").a()

    /**
     * Same "input" string as inputArgument and input3, held as a separate value.
     */
    public val input2: q_2 = q_2.a_2("input").a()

    public val androidPackageName: q_2 = q_2.a_2("androidPackageName").a()

    public val input3: q_2 = q_2.a_2("input").a()

    /**
     * Unlike the argument entries above, this is a V_2, not a q_2.
     */
    public val operationType: V_2 = V_2.a_2("Query").a()
  }
}
