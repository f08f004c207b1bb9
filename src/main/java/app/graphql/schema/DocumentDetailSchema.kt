/*
 * Provides a shared ObjectType named DocumentDetail, built without declared key fields.
 */
package app.graphql.schema
import com.apollographql.apollo.api.ObjectType

class DocumentDetailSchema {

    companion object {
        val schema: ObjectType = ObjectType.Builder("DocumentDetail")
            .build()
    }
}
