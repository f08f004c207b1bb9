/*
 * Translates a core element style into the analytics element style with the same name, one case
 * per value.
 */
package app.analytics.avo

import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementStyle

/**
 * Maps [ElementStyle] to Avo's [Avo.ElementStyle].
 */
internal fun ElementStyle.toAvoElementStyle(): Avo.ElementStyle {
  // There is no else branch, so each new core style must get a case here before the code compiles.
  return when (this) {
    ElementStyle.PRIMARY -> Avo.ElementStyle.PRIMARY
    ElementStyle.SECONDARY -> Avo.ElementStyle.SECONDARY
    ElementStyle.TERTIARY -> Avo.ElementStyle.TERTIARY
    ElementStyle.WARNING -> Avo.ElementStyle.WARNING
    ElementStyle.MEDIUM -> Avo.ElementStyle.MEDIUM
    ElementStyle.SMALL -> Avo.ElementStyle.SMALL
    ElementStyle.ICON -> Avo.ElementStyle.ICON
  }
}
