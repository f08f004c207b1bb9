/*
 * Holds five required, non-null account strings, with no defaults or validation on construction.
 */
package app.graphql.schema

public data class AccountInput(
  public val id: String,
  public val name: String,
  public val mask: String,
  public val type: String,
  public val subtype: String,
)
