/*
 * Enumerates the two selector presentation styles: pill and bar.
 */
package com.ixbevia.app.features.businessentity

enum class BusinessEntitySelectorType {
  PILL, BAR
}
