/*
 * Pairs a single question with its answer as plain strings.
 */
package app.product

data class ProductFaq(
  val question: String,
  val answer: String,
)
