/*
 * Holds one shared Apollo ObjectType descriptor for the type ProductDetailSection.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ProductDetailSectionType {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductDetailSection").build()
  }
}
