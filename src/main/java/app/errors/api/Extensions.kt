/*
 * Serializable extra detail for an error entry: an optional string code and an optional numeric
 * status.
 */
package app.errors.api

import kotlinx.serialization.Serializable

@Serializable
data class Extensions(
    val errorCode: String? = null,
    val statusCode: Int? = null,
)
