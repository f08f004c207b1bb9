/*
 * Describes the ExpenseCategories GraphQL query, which lists expense categories for an ExpenseType
 * and passes an optional search term. The two constructor fields are the variables, written by
 * ExpenseTypeVariablesAdapter.writeVariables. ExpenseCategoriesAdapter, wrapped by obj(), reads
 * the response into Data as a list of ExpenseCategory entries, each carrying the
 * ZenExpenseCategory fragment. The document text, id and name come from the companion object.
 */
package app.graphql.operations

import app.graphql.adapters.ExpenseCategoriesAdapter
import app.graphql.adapters.ExpenseTypeVariablesAdapter
import app.zen.ZenExpenseCategory
import app.graphql.schema.QueryDefinitions
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.ExpenseType
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

public data class ExpenseCategoriesQuery(
  public val term: Optional<String?>,
  public val expenseType: ExpenseType,
) : Query<ExpenseCategoriesQuery.Data> {
  public override fun document(): String = document

  public override fun adapter(): Adapter<Data> = ExpenseCategoriesAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(app.graphql.queries.ExpenseCategoriesQuery.selections)
      .build()

  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = ExpenseTypeVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public data class ExpenseCategory(
    public val __typename: String,
    public val zenExpenseCategory: ZenExpenseCategory,
  )

  public data class Data(
    public val expenseCategories: List<ExpenseCategory>,
  ) : Query.Data

  public companion object {
    /**
     * Only the ZenExpenseCategory fragment is appended, and it selects id, emoji and name for each
     * category.
     */
    public val document: String
      get() = "query ExpenseCategories(\$term: String, \$expenseType: ExpenseType!) { expenseCategories(term: \$term, expenseType: \$expenseType) { __typename ...ZenExpenseCategory } }  fragment ZenExpenseCategory on ExpenseCategory { id emoji name }"

    public const val OPERATION_ID: String = "abc6e817a078ba026d72788de509737129d23a4c47e9d838074ff78cadefe95f"

    public const val OPERATION_NAME: String = "ExpenseCategories"
  }
}
