/*
 * Hosts the activity web view as a fragment. The constructor values are kept in properties, and
 * onCreateView builds a fresh UNActivityView from them. Later changes to accountId or
 * additionalSettings are pushed on to that view once it exists.
 */
package co.ralsanix.un_components.core.ui.components.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.ui.AccountActionsFragment
import app.events.LoadEvent
import app.settings.model.ActivityComponentState
import sdk.components.settings.defaults.DefaultActivitySettings

class UNActivityFragment(
    accountId: String?,
    additionalSettings: ActivityComponentState,
    private val theme: String?,
    private val language: String?,
    private val callbacks: ((LoadEvent) -> Unit)?
) : AccountActionsFragment() {
    /**
     * The no-argument form gives a fragment the framework can recreate, with default settings and
     * no theme, language or callbacks.
     */
    constructor() : this(null, DefaultActivitySettings(), null, null, null)

    /**
     * Set in onCreateView; before that the setters only keep their values, and refresh throws.
     */
    private lateinit var activityView: UNActivityView

    override var accountId: String? = accountId
        set(value) {
            field = value
            // Before onCreateView the new value is only stored here, and it reaches the view when
            // onCreateView builds it.
            if (::activityView.isInitialized) activityView.accountId = accountId
        }

    override var additionalSettings: ActivityComponentState = additionalSettings
        set(value) {
            field = value
            if (::activityView.isInitialized) activityView.additionalSettings = additionalSettings
        }

    override fun refresh() {
        activityView.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        activityView = UNActivityView(
            context,
            accountId,
            additionalSettings,
            theme,
            language,
            callbacks
        )
        return activityView
    }
}
