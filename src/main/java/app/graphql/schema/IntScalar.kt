/*
 * Maps the GraphQL Int scalar to the Kotlin class name kotlin.Int.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class IntScalar {
    public companion object {
        public val intScalar: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
    }
}
