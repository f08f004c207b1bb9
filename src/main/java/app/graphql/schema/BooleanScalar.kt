/*
 * Maps the GraphQL Boolean scalar to the Kotlin class name kotlin.Boolean.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class BooleanScalar {
    public companion object {
        public val booleanScalar: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    }
}
