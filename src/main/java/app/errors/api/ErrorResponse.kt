/*
 * Serializable top-level error payload holding an optional list of error entries.
 */
package app.errors.api

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val errors: List<ErrorMessage>? = null,
)
