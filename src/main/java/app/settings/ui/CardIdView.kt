/*
 * FrameLayout base for the card-id contract; subclasses supply a non-null cardId.
 */
package app.settings.ui

import android.content.Context
import android.widget.FrameLayout

abstract class CardIdView(context: Context) : FrameLayout(context), CardIdContract {
    abstract override var cardId: String
}
