/*
 * Sealed base whose every subtype must supply the ResponseField it represents.
 */
package app.graphql

sealed class ResponseNode {

  abstract val field: ResponseField
}
