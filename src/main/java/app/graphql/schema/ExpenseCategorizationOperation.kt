/*
 * Holds one shared Apollo ObjectType descriptor named ExpenseCategorization, built without key
 * fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ExpenseCategorizationOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("ExpenseCategorization").build()
  }
}
