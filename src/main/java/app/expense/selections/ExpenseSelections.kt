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
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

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
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  private val vendorFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseVendor", listOf("ExpenseVendor"))
        .b(ExpenseVendorSelections.selections)
        .a(),
    )

  private val categoryFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseCategory", listOf("ExpenseCategory"))
        .b(ExpenseCategorySelections.selections)
        .a(),
    )

  private val financialAccountFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseFinancialAccount", listOf("ExpenseFinancialAccount"))
        .b(ExpenseFinancialAccountSelections.selections)
        .a(),
    )

  /**
   * Same entries as moneyFields, held as a separate list for salesTax so either can change alone.
   */
  private val salesTaxFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  private val typeInfoFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseTypeInfo", listOf("ExpenseTypeInfo"))
        .b(ExpenseTypeInfoSelections.selections)
        .a(),
    )

  /**
   * Same entries as typeInfoFields; typeInfo and suggestedTypeInfo request identical subfields
   * from ExpenseTypeInfoSelections.
   */
  private val suggestedTypeInfoFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseTypeInfo", listOf("ExpenseTypeInfo"))
        .b(ExpenseTypeInfoSelections.selections)
        .a(),
    )

  /**
   * salesTax, suggestedTypeInfo and notes are passed their type without the v_2.b wrapper the
   * other entries get.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("id", v_2.b(IntScalar.type))
        .c(),
      t_2
        .a_2("businessEntityUuid", v_2.b(UuidScalar.type))
        .c(),
      t_2
        .a_2("value", v_2.b(MoneyType.moneyType))
        .e(moneyFields)
        .c(),
      t_2
        .a_2("vendor", v_2.b(ExpenseVendorType.type))
        .e(vendorFields)
        .c(),
      t_2
        .a_2("category", v_2.b(ExpenseCategoryType.type))
        .e(categoryFields)
        .c(),
      t_2
        .a_2("financialAccount", v_2.b(ExpenseFinancialAccountType.type))
        .e(financialAccountFields)
        .c(),
      t_2
        .a_2("salesTax", MoneyType.moneyType)
        .e(salesTaxFields)
        .c(),
      t_2
        .a_2("typeInfo", v_2.b(ExpenseTypeInfoType.type))
        .e(typeInfoFields)
        .c(),
      t_2
        .a_2("suggestedTypeInfo", ExpenseTypeInfoType.type)
        .e(suggestedTypeInfoFields)
        .c(),
      t_2
        .a_2("status", v_2.b(ExpenseStatus.type))
        .c(),
      t_2
        .a_2("notes", StringScalar.type)
        .c(),
      t_2
        .a_2("transactedAt", v_2.b(DateSchema.schema))
        .c(),
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
    )
}
