package app.multiplecards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.CardEvent2
import app.settings.model.MultipleCardsState
import app.settings.ui.AdditionalSettingsFragment
import sdk.components.settings.defaults.DefaultMultipleCardsSettings

/**
 * additionalSettings can be set before the view exists; the setter below allows for that.
 */
public class MultipleCardsFragment public constructor(
    additionalSettings: MultipleCardsState,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((CardEvent2) -> Unit)?
) : AdditionalSettingsFragment() {
    constructor() : this(DefaultMultipleCardsSettings(), null, null, null)

    private lateinit var multipleCardsView: MultipleCardsView

    /**
     * May be set before onCreateView has run: the value is kept and passed to the view once
     * multipleCardsView is created.
     */
    public override var additionalSettings: MultipleCardsState = additionalSettings
        set(value) {
            field = value
            if (::multipleCardsView.isInitialized) multipleCardsView.additionalSettings = field
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = MultipleCardsView(
        context = requireContext(),
        additionalSettings = additionalSettings,
        theme = theme,
        language = language,
        callbacks = callbacks
    ).also { multipleCardsView = it }
}
