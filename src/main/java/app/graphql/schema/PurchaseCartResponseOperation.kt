/*
 * Holds one shared Apollo ObjectType descriptor named PurchaseCartResponse, built without key
 * fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class PurchaseCartResponseOperation {
  companion object {
    public val operationType: ObjectType = ObjectType.Builder("PurchaseCartResponse").build()
  }
}
