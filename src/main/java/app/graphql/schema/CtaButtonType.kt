/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type CtaButton.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class CtaButtonType {
  companion object {
    val type: ObjectType = ObjectType.Builder("CtaButton").build()
  }
}
