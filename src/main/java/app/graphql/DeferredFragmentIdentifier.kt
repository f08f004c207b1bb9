/*
 * Pairs a response path with an optional label; data-class equality compares both fields.
 */
package app.graphql

data class DeferredFragmentIdentifier(
  val path: List<Any>,
  val label: String?,
)
