/*
 * Serializable error entry with an optional message and extensions; fields missing from the input
 * decode to null.
 */
package app.errors.api

import kotlinx.serialization.Serializable

@Serializable
data class ErrorMessage(
    val message: String? = null,
    val extensions: Extensions? = null,
)
