/*
 * Shared ProductItem ObjectType whose key field is slug, so cached items are identified by slug.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ProductItemSchema {

    companion object {
        val schema: ObjectType = ObjectType.Builder("ProductItem")
            .keyFields(listOf("slug"))
            .build()
    }
}
