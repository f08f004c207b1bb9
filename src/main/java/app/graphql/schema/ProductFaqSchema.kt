/*
 * Provides a shared ObjectType named ProductFaq, built without declared key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class ProductFaqSchema {

    companion object {
        val schema: ObjectType = ObjectType.Builder("ProductFaq")
            .build()
    }
}
