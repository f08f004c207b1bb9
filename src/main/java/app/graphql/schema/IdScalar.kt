/*
 * Maps the GraphQL ID scalar to kotlin.String, the same class used for String.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class IdScalar {
    public companion object {
        public val idScalar: CustomScalarType = CustomScalarType("ID", "kotlin.String")
    }
}
