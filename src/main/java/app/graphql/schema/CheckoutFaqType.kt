/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type CheckoutFAQ.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class CheckoutFaqType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CheckoutFAQ").build()
  }
}
