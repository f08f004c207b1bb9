package app.graphql.schema

import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Optional

/**
 * No defaults here, so callers must pass all eight values, including each Optional-wrapped field.
 */
public data class UpdateExpenseInput(
  public val id: Int,
  public val value: Int,
  public val businessEntityUuid: Optional<String?>,
  public val categoryId: Optional<Int?>,
  public val transactedAt: Optional<OffsetDateTime?>,
  public val notes: Optional<String?>,
  public val status: Optional<ExpenseStatus?>,
  public val type: Optional<ExpenseType?>,
)
