/*
 * Declares the DateTime custom scalar, which maps to OffsetDateTime just as the Date scalar does.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

class DateTimeSchema {

    companion object {
        val schema: CustomScalarType = CustomScalarType(
            "DateTime",
            "java.time.OffsetDateTime",
        )
    }
}
