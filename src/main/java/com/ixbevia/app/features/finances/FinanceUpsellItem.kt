/*
 * Enumerates the two upsell cards, each pairing Int ids from Strings and DrawableIds with a Type.
 * sectionTitle is nullable, though both entries set one.
 */
package com.ixbevia.app.features.finances

import app.di.DrawableIds
import app.di.Strings

/**
 * isNewUpsellSection in FinancesUiState compares type to place section breaks.
 */
enum class FinanceUpsellItem(
  val sectionTitle: Int?,
  val title: Int,
  val description: Int,
  val image: Int,
  val type: Type,
) {
  Banking(
    sectionTitle = Strings.Banking,
    title = Strings.bankAccount,
    description = Strings.financesUpsellBankingDescription,
    image = DrawableIds.bankImage,
    type = Type.BANKING,
  ),
  MoneyPro(
    sectionTitle = Strings.MoneyPro,
    title = Strings.invoices,
    description = Strings.moneyProUpsellInvoicesDescription,
    image = DrawableIds.moneyProImage,
    type = Type.MONEY_PRO,
  ),
}
