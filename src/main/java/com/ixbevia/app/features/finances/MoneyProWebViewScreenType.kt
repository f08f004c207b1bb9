/*
 * Names the two Money Pro web view screens by a string key and a title id. fromName maps a key
 * back to its object.
 */
package com.ixbevia.app.features.finances

import app.di.Strings

sealed class MoneyProWebViewScreenType(
  val name: String,
  val title: Int,
) {

  data object Invoices : MoneyProWebViewScreenType(
    name = "invoices",
    title = Strings.invoices,
  )

  data object Mileage : MoneyProWebViewScreenType(
    name = "mileage",
    title = Strings.moneyProUpsell_mileage,
  )

  companion object {
    /**
     * Matching is exact and case-sensitive, so "Invoices" throws IllegalArgumentException.
     */
    fun fromName(name: String): MoneyProWebViewScreenType {
      return when (name) {
        Invoices.name -> Invoices
        Mileage.name -> Mileage
        else -> throw IllegalArgumentException("Unknown MoneyProWebViewScreenType: $name")
      }
    }
  }
}
