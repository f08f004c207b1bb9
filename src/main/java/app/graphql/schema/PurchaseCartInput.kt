/*
 * Builds the purchase-cart input; only cartUuid is required, and each field left as
 * Optional.Absent is omitted from the request.
 */
package app.graphql.schema
import com.apollographql.apollo.api.Optional

public data class PurchaseCartInput(
  public val account: Optional<CreateAccountInput?> = Optional.Absent,
  public val cartUuid: String,
  public val accountUuid: Optional<String?> = Optional.Absent,
  public val cardToken: Optional<String?> = Optional.Absent,
  public val paymentMethodId: Optional<String?> = Optional.Absent,
)
