/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type Partner.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class PartnerType2 {
  companion object {
    val type: ObjectType = ObjectType.Builder("Partner").build()
  }
}
