/*
 * Maps the GraphQL Float scalar to Kotlin's Double, not to kotlin.Float.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

public class FloatScalar {
    public companion object {
        public val floatScalar: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
    }
}
