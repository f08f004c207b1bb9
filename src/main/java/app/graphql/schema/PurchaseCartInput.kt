package app.graphql.schema

import app.graphql.Y_2

/**
 * Only cartUuid has no default, so every caller must supply it.
 */
public data class PurchaseCartInput(
  public val account: Y_2<CreateAccountInput> = Y_2.a_2.b,
  public val cartUuid: String,
  public val accountUuid: Y_2<String> = Y_2.a_2.b,
  public val cardToken: Y_2<String> = Y_2.a_2.b,
  public val paymentMethodId: Y_2<String> = Y_2.a_2.b,
)
