/*
 * Exposes one shared ObjectType descriptor named ExpensesCursorPageConnection; the builder sets
 * nothing beyond its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpensesCursorPageConnectionType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpensesCursorPageConnection").build()
  }
}
