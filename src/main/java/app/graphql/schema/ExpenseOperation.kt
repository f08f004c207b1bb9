/*
 * Holds the Apollo ObjectType descriptor for Expense, keyed in the normalized cache by id.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ExpenseOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("Expense").keyFields(listOf("id")).build()
  }
}
