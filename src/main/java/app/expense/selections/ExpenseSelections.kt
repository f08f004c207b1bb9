/*
 * Defines the full field set of one expense, which the edge, message-response and
 * expenses-response selections all reach through their Expense fragments. Scalars such as id,
 * businessEntityUuid, status, notes and transactedAt are read directly. Each object field instead
 * gets a private list of __typename plus one inline fragment that points at that type's own
 * selection object. The private lists are built first because selections refers to them, and
 * reading ExpenseSelections.selections also initializes MoneySelections, ExpenseVendorSelections
 * and the other objects it names.
 */
package app.expense.selections

import app.graphql.schema.DateSchema
import app.graphql.schema.ExpenseCategoryType
import app.graphql.schema.ExpenseFinancialAccountType
import app.graphql.schema.ExpenseTypeInfoType
import app.graphql.schema.ExpenseVendorType
import app.graphql.schema.IntScalar
import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.ixbevia.apollo.type.ExpenseStatus
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseSelections {
  /**
   * Serves value: the Money fragment applies when __typename is Money and then reads amount,
   * currency and formattedAmount.
   */
  private val moneyFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("Money", listOf("Money"))
        .selections(MoneySelections.selections)
        .build(),
    )

  /**
   * vendor, category and financialAccount each pair __typename with a fragment whose type
   * condition names that field's own type, so the fragment matches whenever the object has that
   * type.
   */
  private val vendorFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseVendor", listOf("ExpenseVendor"))
        .selections(ExpenseVendorSelections.selections)
        .build(),
    )

  private val categoryFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseCategory", listOf("ExpenseCategory"))
        .selections(ExpenseCategorySelections.selections)
        .build(),
    )

  private val financialAccountFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseFinancialAccount", listOf("ExpenseFinancialAccount"))
        .selections(ExpenseFinancialAccountSelections.selections)
        .build(),
    )

  /**
   * Identical to moneyFields but kept separate for the nullable salesTax field; when salesTax is
   * null there is no object to read these fields from.
   */
  private val salesTaxFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("Money", listOf("Money"))
        .selections(MoneySelections.selections)
        .build(),
    )

  private val typeInfoFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseTypeInfo", listOf("ExpenseTypeInfo"))
        .selections(ExpenseTypeInfoSelections.selections)
        .build(),
    )

  /**
   * Holds the same entries as typeInfoFields and serves suggestedTypeInfo, which may be null,
   * while typeInfo may not.
   */
  private val suggestedTypeInfoFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseTypeInfo", listOf("ExpenseTypeInfo"))
        .selections(ExpenseTypeInfoSelections.selections)
        .build(),
    )

  /**
   * Thirteen entries, of which only salesTax, suggestedTypeInfo and notes lack notNull() and may
   * be null; __typename is selected here as a plain field, so the expense's own type name is read
   * alongside its other fields.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("id", IntScalar.intScalar.notNull())
        .build(),
      CompiledField.Builder("businessEntityUuid", UuidScalar.type.notNull())
        .build(),
      CompiledField.Builder("value", MoneyType.moneyType.notNull())
        .selections(moneyFields)
        .build(),
      CompiledField.Builder("vendor", ExpenseVendorType.type.notNull())
        .selections(vendorFields)
        .build(),
      CompiledField.Builder("category", ExpenseCategoryType.type.notNull())
        .selections(categoryFields)
        .build(),
      CompiledField.Builder("financialAccount", ExpenseFinancialAccountType.type.notNull())
        .selections(financialAccountFields)
        .build(),
      CompiledField.Builder("salesTax", MoneyType.moneyType)
        .selections(salesTaxFields)
        .build(),
      CompiledField.Builder("typeInfo", ExpenseTypeInfoType.type.notNull())
        .selections(typeInfoFields)
        .build(),
      CompiledField.Builder("suggestedTypeInfo", ExpenseTypeInfoType.type)
        .selections(suggestedTypeInfoFields)
        .build(),
      CompiledField.Builder("status", ExpenseStatus.type.notNull())
        .build(),
      CompiledField.Builder("notes", StringScalar.stringScalar)
        .build(),
      CompiledField.Builder("transactedAt", DateSchema.schema.notNull())
        .build(),
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
    )
}
