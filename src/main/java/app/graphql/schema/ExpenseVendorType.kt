/*
 * Exposes one shared ObjectType descriptor named ExpenseVendor; the builder sets nothing beyond
 * its name.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

public class ExpenseVendorType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ExpenseVendor").build()
  }
}
