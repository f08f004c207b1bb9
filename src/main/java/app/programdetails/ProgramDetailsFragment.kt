/*
 * Fragment that hosts a ProgramDetailsView, built in onCreateView from the account id, title
 * settings, theme, language and load callback it holds. Account id and title settings can change
 * at any time: before the view exists they are only stored, and afterwards they are also pushed to
 * the view, which reloads its web component.
 */
package app.programdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.LoadResultEvent
import app.settings.model.HideTitleState
import app.settings.ui.AccountSettingsFragment
import sdk.components.settings.defaults.DefaultProgramDetailsSettings

class ProgramDetailsFragment(
	accountId: String,
	additionalSettings: HideTitleState,
	private val theme: String?,
	private val language: String?,
	private val callbacks: ((LoadResultEvent) -> Unit)?
) : AccountSettingsFragment() {
    /**
     * No-argument form: empty account id, default program details settings, and no theme, language
     * or callbacks.
     */
    constructor() : this("", DefaultProgramDetailsSettings(), null, null, null)

	private lateinit var programDetailsView: ProgramDetailsView

	/**
	 * Setting this before onCreateView only stores the value, because programDetailsView is lateinit
	 * and is only assigned there.
	 */
	override var accountId: String = accountId
		set(value) {
			field = value
			if (::programDetailsView.isInitialized) programDetailsView.accountId = value
		}

	override var additionalSettings: HideTitleState = additionalSettings
		set(value) {
			field = value
			if (::programDetailsView.isInitialized) programDetailsView.additionalSettings = value
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		programDetailsView =
			ProgramDetailsView(
				requireContext(),
				accountId,
				additionalSettings,
				theme,
				language,
				callbacks
			)

		return programDetailsView
	}

}
