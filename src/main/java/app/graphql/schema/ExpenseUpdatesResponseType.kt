/*
 * Exposes one shared ObjectType descriptor named ExpenseUpdatesResponse; the builder sets nothing
 * beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseUpdatesResponseType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseUpdatesResponse").build()
  }
}
