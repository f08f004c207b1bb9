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

/**
 * Field set for one expense, embedded through an Expense fragment by the response, message and
 * edge selections.
 */
object ExpenseSelections {
  /**
   * Each private list must be declared above selections: object properties initialize in source
   * order, and selections reads them while being built.
   */
  private val moneyFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  private val vendorFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseVendor", listOf("ExpenseVendor"))
        .b(ExpenseVendorSelections.selections)
        .a(),
    )

  private val categoryFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseCategory", listOf("ExpenseCategory"))
        .b(ExpenseCategorySelections.selections)
        .a(),
    )

  private val financialAccountFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseFinancialAccount", listOf("ExpenseFinancialAccount"))
        .b(ExpenseFinancialAccountSelections.selections)
        .a(),
    )

  /**
   * Same entries as moneyFields, held as a separate list for salesTax so either can change alone.
   */
  private val salesTaxFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  private val typeInfoFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseTypeInfo", listOf("ExpenseTypeInfo"))
        .b(ExpenseTypeInfoSelections.selections)
        .a(),
    )

  /**
   * Same entries as typeInfoFields; typeInfo and suggestedTypeInfo request identical subfields
   * from ExpenseTypeInfoSelections.
   */
  private val suggestedTypeInfoFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseTypeInfo", listOf("ExpenseTypeInfo"))
        .b(ExpenseTypeInfoSelections.selections)
        .a(),
    )

  /**
   * salesTax, suggestedTypeInfo and notes are passed their type without the v_2.b wrapper the
   * other entries get.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("id", IntScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("businessEntityUuid", UuidScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("value", MoneyType.moneyType.notNull())
        .e(moneyFields)
        .c(),
      CompiledField
        .Adapter("vendor", ExpenseVendorType.type.notNull())
        .e(vendorFields)
        .c(),
      CompiledField
        .Adapter("category", ExpenseCategoryType.type.notNull())
        .e(categoryFields)
        .c(),
      CompiledField
        .Adapter("financialAccount", ExpenseFinancialAccountType.type.notNull())
        .e(financialAccountFields)
        .c(),
      CompiledField
        .Adapter("salesTax", MoneyType.moneyType)
        .e(salesTaxFields)
        .c(),
      CompiledField
        .Adapter("typeInfo", ExpenseTypeInfoType.type.notNull())
        .e(typeInfoFields)
        .c(),
      CompiledField
        .Adapter("suggestedTypeInfo", ExpenseTypeInfoType.type)
        .e(suggestedTypeInfoFields)
        .c(),
      CompiledField
        .Adapter("status", ExpenseStatus.type.notNull())
        .c(),
      CompiledField
        .Adapter("notes", StringScalar.type)
        .c(),
      CompiledField
        .Adapter("transactedAt", DateSchema.schema.notNull())
        .c(),
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
    )
}
