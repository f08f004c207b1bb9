/*
 * Maps the GraphQL String scalar to the Kotlin class name kotlin.String.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class StringScalar {
    public companion object {
        public val stringScalar: CustomScalarType = CustomScalarType("String", "kotlin.String")
    }
}
