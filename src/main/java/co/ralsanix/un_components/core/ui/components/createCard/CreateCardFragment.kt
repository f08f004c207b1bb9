/*
 * Hosts a UNCreateCardView inside a LinkedAccountFragment, building it in onCreateView from the
 * account id, settings, theme, language and callback the fragment holds. Values assigned to
 * accountId or additionalSettings before the view exists stay in the fields and are used when the
 * view is built; later values are forwarded to the view.
 */
package co.ralsanix.un_components.core.ui.components.createCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.CardCreationEvent
import app.settings.model.CreateCardState
import app.settings.ui.LinkedAccountFragment
import sdk.components.createcard.DefaultCreateCardSettings

internal class CreateCardFragment(
    accountId: String?,
    additionalSettings: CreateCardState,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((CardCreationEvent) -> Unit)?,
) : LinkedAccountFragment() {
    /**
     * The no-argument constructor, which the framework needs to recreate fragments, starts from
     * DefaultCreateCardSettings and leaves theme, language and callbacks null.
     */
    constructor() : this(null, DefaultCreateCardSettings(), null, null, null)

    private lateinit var createCardView: UNCreateCardView

    /**
     * These setters update the view only once onCreateView has created it.
     */
    override var accountId: String? = accountId
        set(value) {
            field = value
            if (::createCardView.isInitialized) createCardView.accountId = value
        }

    override var additionalSettings: CreateCardState = additionalSettings
        set(value) {
            field = value
            if (::createCardView.isInitialized) createCardView.additionalSettings = value
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Each onCreateView call builds a new view and replaces the reference, so the setters then
        // update only the newest view.
        createCardView = UNCreateCardView(context, accountId, additionalSettings, theme, language, callbacks)
        return createCardView
    }
}
