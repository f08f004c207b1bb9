package app.graphql.schema

import app.graphql.Y_2

/**
 * bankingAccountId defaults to Y_2.a_2.b, so callers may leave it out.
 */
public data class BankAccountInput(
  public val businessEntityUuid: String,
  public val bankingAccountId: Y_2<String> = Y_2.a_2.b
)
