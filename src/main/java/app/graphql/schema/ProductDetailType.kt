/*
 * Holds one shared Apollo ObjectType descriptor for the GraphQL type ProductDetail.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ProductDetailType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductDetail").build()
  }
}
