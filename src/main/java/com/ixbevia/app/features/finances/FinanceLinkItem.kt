/*
 * Lists the finances links in the order they show, and declares section grouping through
 * sectionTitle and type.
 */
package com.ixbevia.app.features.finances

import app.di.DrawableIds
import app.di.Strings

/**
 * The finances links the customer's entitlements allow. Fields are resource ids; neighbouring
 * entries with a different Type start a new section.
 */
enum class FinanceLinkItem(
  val sectionTitle: Int?,
  val title: Int,
  val description: Int,
  val icon: Int,
  val testTag: String,
  val type: Type,
) {
  /**
   * Banking is the only BANKING entry, so its section title heads a one-link section.
   */
  Banking(
    sectionTitle = Strings.Banking,
    title = Strings.bankAccount,
    description = Strings.financesBankingDescription,
    icon = DrawableIds.bankImage,
    testTag = "finances_screen/button_banking",
    type = Type.BANKING,
  ),
  /**
   * Expenses opens the MONEY_PRO section and is the only MONEY_PRO entry with a section title.
   */
  Expenses(
    sectionTitle = Strings.MoneyPro,
    title = Strings.financesExpenses,
    description = Strings.financesExpensesDescription,
    icon = DrawableIds.moneyProImage,
    testTag = "finances_screen/button_expenses",
    type = Type.MONEY_PRO,
  ),
  /**
   * A null sectionTitle means this link continues the section opened by Expenses.
   */
  Invoices(
    sectionTitle = null,
    title = Strings.invoices,
    description = Strings.moneyProUpsellInvoicesDescription,
    icon = DrawableIds.moneyProImage,
    testTag = "finances_screen/button_invoices",
    type = Type.MONEY_PRO,
  ),
  MileageTracker(
    sectionTitle = null,
    title = Strings.moneyProUpsell_mileage,
    description = Strings.financesMileageDescription,
    icon = DrawableIds.moneyProImage,
    testTag = "finances_screen/button_mileage",
    type = Type.MONEY_PRO,
  ),
}
