/*
 * Holds one shared Apollo ObjectType descriptor for the type PlaidTokenResponse.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class PlaidTokenResponseType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlaidTokenResponse").build()
  }
}
