package app.graphql.schema
import com.apollographql.apollo.api.Optional

/**
 * bankingAccountId defaults to Optional.Absent, so callers may leave it out.
 */
public data class BankAccountInput(
  public val businessEntityUuid: String,
  public val bankingAccountId: Optional<String?> = Optional.Absent
)
