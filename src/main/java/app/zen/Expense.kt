/*
 * ZenExpense holds one expense as Apollo fragment data. It carries a numeric id, the owning
 * business entity, amount, vendor, category, account, optional sales tax, type info, status, notes
 * and transaction time. Each nested wrapper pairs a `__typename` with data typed by another class,
 * so each nested object keeps its GraphQL type name.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.ExpenseStatus
import java.time.OffsetDateTime

data class ZenExpense(
  public val id: Int,
  public val businessEntityUuid: String,
  public val value: Value,
  public val vendor: Vendor,
  public val category: Category,
  public val financialAccount: FinancialAccount,
  public val salesTax: SalesTax?,
  public val typeInfo: TypeInfo,
  public val suggestedTypeInfo: SuggestedTypeInfo?,
  public val status: ExpenseStatus,
  public val notes: String?,
  public val transactedAt: OffsetDateTime,
  public val __typename: String,
) : Fragment.Data {
  // Reports the GraphQL fragment name rather than the Kotlin class name
  override fun toString(): String =
    "ZenExpense(id=$id, businessEntityUuid=$businessEntityUuid, value=$value, vendor=$vendor, " +
      "category=$category, financialAccount=$financialAccount, salesTax=$salesTax, typeInfo=$typeInfo, " +
      "suggestedTypeInfo=$suggestedTypeInfo, status=$status, notes=$notes, transactedAt=$transactedAt, " +
      "__typename=$__typename)"

  /**
   * `Value` and `SalesTax` have the same shape but are distinct types, so one cannot be passed
   * where the other is expected.
   */
  public data class Value(
    public val __typename: String,
    public val zenMoney: Money,
  )

  public data class Vendor(
    public val __typename: String,
    public val zenExpenseVendor: ExpenseVendor,
  )

  public data class Category(
    public val __typename: String,
    public val zenExpenseCategory: ZenExpenseCategory,
  )

  /**
   * Inside `ZenExpense`, this nested name hides the top-level `app.zen.FinancialAccount`, so the
   * wrapped field must use the fully qualified name.
   */
  public data class FinancialAccount(
    public val __typename: String,
    public val zenExpenseFinancialAccount: app.zen.FinancialAccount,
  )

  public data class SalesTax(
    public val __typename: String,
    public val zenMoney: Money,
  )

  public data class TypeInfo(
    public val __typename: String,
    public val zenExpenseTypeInfo: ZenExpenseTypeInfo,
  )

  /**
   * This has the same shape as `TypeInfo`, but `suggestedTypeInfo` is nullable, so a suggestion
   * may be absent while `typeInfo` is always present.
   */
  public data class SuggestedTypeInfo(
    public val __typename: String,
    public val zenExpenseTypeInfo: ZenExpenseTypeInfo,
  )
}
