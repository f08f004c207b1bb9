/*
 * Exposes one shared ObjectType descriptor named ExpensesFilterOption; the builder sets nothing
 * beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpensesFilterOptionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpensesFilterOption").build()
  }
}
