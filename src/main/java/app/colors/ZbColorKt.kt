/*
 * Maps a color token to a design color by its component name, with creativity20 for any unlisted
 * name.
 */
package app.colors

import app.tokens.ColorToken
import com.ixbevia.core.ui.design.colors.ZbColor

internal fun ColorToken.toZbColor(): ZbColor {
    return when(this.componentName) {
        "info" -> ZbColor.wisdom20
        "secondary" -> ZbColor.growth20
        "warning" -> ZbColor.creativity20
        else -> ZbColor.creativity20
    }
}
