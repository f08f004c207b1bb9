/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type PaymentMethod.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class PaymentMethodType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentMethod").build()
  }
}
