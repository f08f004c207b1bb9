/*
 * A Target that also exposes its current drawable, which CrossfadeTransition uses as the fade's
 * start.
 */
package app.image.transition

import android.graphics.drawable.Drawable
import app.image.target.Target

interface TransitionTarget : Target {

    val drawable: Drawable?
}
