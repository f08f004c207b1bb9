/*
 * Provides a shared ObjectType named ProductStatus, built without declared key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ProductStatusSchema {

    companion object {
        val schema: ObjectType = ObjectType.Builder("ProductStatus")
            .build()
    }
}
