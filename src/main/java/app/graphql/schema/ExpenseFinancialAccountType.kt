/*
 * Exposes one shared ObjectType descriptor named ExpenseFinancialAccount; the builder sets nothing
 * beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseFinancialAccountType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseFinancialAccount").build()
  }
}
