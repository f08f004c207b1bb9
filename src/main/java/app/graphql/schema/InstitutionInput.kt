/*
 * Plain data holder pairing an institution's name with its id, both required.
 */
package app.graphql.schema

public data class InstitutionInput(
  public val name: String,
  public val institutionId: String
)
