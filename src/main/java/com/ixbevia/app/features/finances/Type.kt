/*
 * Category tag on upsell items, compared between neighbours to detect section breaks.
 */
package com.ixbevia.app.features.finances

enum class Type {
  BANKING,
  MONEY_PRO,
}
