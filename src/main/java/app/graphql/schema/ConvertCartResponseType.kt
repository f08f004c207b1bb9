/*
 * Holds one shared Apollo ObjectType descriptor for the type ConvertCartResponse.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ConvertCartResponseType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ConvertCartResponse").build()
  }
}
