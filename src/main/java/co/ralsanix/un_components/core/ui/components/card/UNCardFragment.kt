/*
 * Wraps the card view in a fragment. The constructor stores the card id, settings, theme, language
 * and event callback, and onCreateView builds a UNCardView from them. Assignments made before the
 * view exists are kept and read at creation time, and later ones are forwarded to the view. The
 * menu and sensitive-data methods delegate straight to the view, so they need onCreateView to have
 * run.
 */
package co.ralsanix.un_components.core.ui.components.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.CardEvent
import app.settings.model.CardComponentState
import app.settings.ui.CardMenuFragment
import co.ralsanix.un_components.common.models.UNCardMenuAction
import sdk.components.settings.defaults.DefaultCardSettings

internal class UNCardFragment(
    cardId: String,
    additionalSettings: CardComponentState,
    private var theme: String?,
    private var language: String?,
    private val callbacks: ((CardEvent) -> Unit)?
) : CardMenuFragment() {
    /**
     * No-argument form for when the fragment is recreated by the system. It uses an empty card id,
     * DefaultCardSettings, and no theme, language or callback.
     */
    constructor() : this("", DefaultCardSettings(), null, null, null)

    /**
     * This is assigned only in onCreateView. Before that the setters only keep their values, and
     * the delegating methods throw UninitializedPropertyAccessException.
     */
    private lateinit var cardView: UNCardView

    override var cardId: String = cardId
        set(value) {
            field = value
            // Before onCreateView only the field is stored. onCreateView then passes the stored
            // value to the new view's constructor.
            if (::cardView.isInitialized) cardView.cardId = cardId
        }

    override var additionalSettings: CardComponentState = additionalSettings
        set(value) {
            field = value
            if (::cardView.isInitialized) cardView.additionalSettings = additionalSettings
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each call builds a fresh view and replaces the reference, so later setter and delegate
        // calls reach the newest view. Theme and language are read only here.
        cardView = UNCardView(
            context = requireContext(),
            cardId = cardId,
            additionalSettings = additionalSettings,
            theme = theme,
            language = language,
            callbacks = callbacks
        )
        return cardView
    }

    override fun hideSensitiveData() {
        cardView.hideSensitiveData()
    }

    override fun openAction(action: UNCardMenuAction) {
        cardView.openAction(action)
    }

    override fun openActionsMenu() {
        cardView.openActionsMenu()
    }

    override fun showSensitiveData() {
        cardView.showSensitiveData()
    }
}
