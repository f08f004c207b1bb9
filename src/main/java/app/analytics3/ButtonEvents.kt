/*
 * Declares generic button analytics calls. Most pass label text and an ElementStyle, but
 * primaryButtonPressed, buttonDismissed and buttonCancelled take no arguments, so no label reaches
 * the implementer.
 */
package app.analytics3

import com.ixbevia.core.analytics.model.ElementStyle

interface ButtonEvents {
    fun primaryButtonPressed()

    fun buttonTapped(buttonText: String, style: ElementStyle)

    fun buttonClicked(buttonText: String, style: ElementStyle)

    fun buttonLongPressed(buttonText: String, style: ElementStyle)

    fun buttonDismissed()

    fun buttonConfirmed(buttonText: String, style: ElementStyle)

    fun buttonCancelled()

    fun buttonSubmitted(buttonText: String, style: ElementStyle)
}
