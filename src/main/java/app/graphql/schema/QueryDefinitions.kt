/*
 * Collects Apollo argument descriptors used by fields of the Query root type, plus the Query
 * ObjectType itself. Each val builds one CompiledArgumentDefinition from a literal argument name
 * once, when the companion object initializes, and the references never change afterward. Several
 * argument names repeat across separate instances with numbered val names, so code picks an entry
 * by its val name rather than by the argument string. Two entries, documentUuid2 and id, call
 * isKey(true); every other entry keeps the builder's default.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class QueryDefinitions {
  companion object {
    /**
     * input, input2 and input3 all carry the argument name input and differ only in which val a
     * caller references.
     */
    public val inputArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Nine vals share the argument name businessEntityUuid: this one and those suffixed 2 and 4
     * through 10, each a separately built instance.
     */
    public val businessEntityUuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    public val businessEntityUuid2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    public val limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    public val orderUuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderUuid").build()

    public val businessEntityUuid4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    public val businessEntityUuid5: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    /**
     * cursorPage and cursorPage2 both carry the name cursorPage.
     */
    public val cursorPage: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursorPage").build()

    /**
     * filter, filter2, filter3 and filter4 all carry the same argument name filter.
     */
    public val filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    public val businessEntityUuid6: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    public val page: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("page").build()

    public val filter2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    public val orderBy: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("orderBy").build()

    public val businessEntityUuid7: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    /**
     * Plain documentUuid argument with no isKey call; documentUuid2 below has the same name but is
     * marked as a key.
     */
    public val documentUuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("documentUuid").build()

    public val urlType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("urlType").build()

    public val viewerType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("viewerType").build()

    public val viewerStylesheet: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("viewerStylesheet").build()

    public val businessEntityUuid8: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    /**
     * isKey(true) marks this documentUuid argument as a key argument, matching the documentUuid
     * key field that DocumentV2Operation declares, so Apollo's cache resolver can use its value to
     * find an already cached DocumentV2 object.
     */
    public val documentUuid2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("documentUuid").isKey(true).build()

    public val businessEntityUuid9: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    /**
     * Also a key argument; its name matches the id key field that ExpenseOperation declares for
     * Expense.
     */
    public val id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").isKey(true).build()

    public val cursorPage2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursorPage").build()

    public val filter3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    public val filter4: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("filter").build()

    public val term: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("term").build()

    public val expenseType: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("expenseType").build()

    public val businessEntityUuid10: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("businessEntityUuid").build()

    public val timezone: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("timezone").build()

    public val uuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("uuid").build()

    public val input2: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * androidPackageName is the only argument here named for a platform.
     */
    public val androidPackageName: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("androidPackageName").build()

    public val input3: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Unlike the argument entries above, this is a ObjectType, not a CompiledArgumentDefinition.
     */
    public val operationType: ObjectType = ObjectType.Builder("Query").build()
  }
}
