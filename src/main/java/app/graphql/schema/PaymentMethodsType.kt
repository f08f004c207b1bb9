/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type PaymentMethods.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class PaymentMethodsType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentMethods").build()
  }
}
