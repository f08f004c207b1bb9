/*
 * Declares the Date custom scalar, mapped to java.time.OffsetDateTime, through a shared companion
 * value.
 */
package app.graphql.schema
import com.apollographql.apollo.api.CustomScalarType

class DateSchema {

    companion object {
        val schema: CustomScalarType = CustomScalarType(
            "Date",
            "java.time.OffsetDateTime",
        )
    }
}
