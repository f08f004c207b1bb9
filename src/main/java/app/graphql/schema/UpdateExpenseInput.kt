package app.graphql.schema

import com.ixbevia.apollo.type.ExpenseStatus
import com.ixbevia.apollo.type.ExpenseType
import java.time.OffsetDateTime
import app.graphql.Y_2

/**
 * No defaults here, so callers must pass all eight values, including each Y_2-wrapped field.
 */
public data class UpdateExpenseInput(
  public val id: Int,
  public val value: Int,
  public val businessEntityUuid: Y_2<String?>,
  public val categoryId: Y_2<Int?>,
  public val transactedAt: Y_2<OffsetDateTime?>,
  public val notes: Y_2<String?>,
  public val status: Y_2<ExpenseStatus?>,
  public val type: Y_2<ExpenseType?>,
)
