/*
 * Event to open the Intercom FAQ, carrying an icon string.
 */
package com.ixbevia.app.features.finances

internal data class OpenIntercomFaq(val icon: String) : FinancesEvent {
  override fun toString() = "OpenIntercomFAQ(icon=$icon)"
}
