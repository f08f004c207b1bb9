/*
 * Exposes one shared ObjectType descriptor named ExpenseCategory; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseCategoryType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseCategory").build()
  }
}
