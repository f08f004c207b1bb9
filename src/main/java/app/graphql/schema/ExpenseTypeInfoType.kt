/*
 * Exposes one shared ObjectType descriptor named ExpenseTypeInfo; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseTypeInfoType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseTypeInfo").build()
  }
}
