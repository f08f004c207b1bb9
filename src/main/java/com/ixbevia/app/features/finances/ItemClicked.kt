/*
 * Event for a tapped finance link, carrying the item plus icon and title strings.
 */
package com.ixbevia.app.features.finances

internal data class ItemClicked(
  val item: FinanceLinkItem,
  val icon: String,
  val title: String,
) : FinancesEvent {

  override fun toString() = "ItemClicked(" +
      "item=$item, " +
      "icon=$icon, " +
      "title=$title)"
}
