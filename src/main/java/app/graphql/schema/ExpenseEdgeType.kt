/*
 * Exposes one shared ObjectType descriptor named ExpenseEdge; the builder sets nothing beyond its
 * name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseEdgeType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseEdge").build()
  }
}
