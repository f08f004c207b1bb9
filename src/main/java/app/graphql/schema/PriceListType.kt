/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type PriceList.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class PriceListType {
  companion object {
    val type: ObjectType = ObjectType.Builder("PriceList").build()
  }
}
