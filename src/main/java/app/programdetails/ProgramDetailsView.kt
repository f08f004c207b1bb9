/*
 * Android view that inflates its layout, applies screen protection and embeds a web component
 * loaded with the program details component. The component's params string is derived from the
 * account id and title settings. Changing either property rebuilds that string and reloads the
 * current component data only when the string differs. Load messages arrive through
 * ProgramDetailsListener and are forwarded to the callback as LoadResultEvent.OnLoad.
 */
package app.programdetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.context.applyScreenProtection
import app.events.LoadResultEvent
import app.settings.model.HideTitleState
import app.settings.ui.AccountSettingsView
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import java.lang.ref.WeakReference
import resources.LayoutIds
import resources.ResourceIds

@SuppressLint("ViewConstructor")
class ProgramDetailsView internal constructor(
	context: Context,
	accountId: String,
	additionalSettings: HideTitleState,
	theme: String?,
	language: String?,
	private val callbacks: ((LoadResultEvent) -> Unit)?
) : AccountSettingsView(context), ProgramDetailsListener {

	override var accountId: String = accountId
		set(value) {
			field = value

			val params = buildParams(value, additionalSettings)
			// Nothing is reloaded when the component has no current data yet, or when the new
			// params equal the loaded ones.
			if (webComponent.currentComponentData?.params != params) {
				webComponent.currentComponentData?.copy(
					params = params
				)?.let {
					webComponent.load(it)
				}
			}
		}

	override var additionalSettings: HideTitleState = additionalSettings
		set(value) {
			field = value

			val params = buildParams(accountId, value)
			if (webComponent.currentComponentData?.params != params) {
				webComponent.currentComponentData?.copy(
					params = params
				)?.let {
					webComponent.load(it)
				}
			}
		}

	/**
	 * Declared before the init block so it already exists when loadComponent and addView run
	 * there.
	 */
	private val webComponent = UNWebComponent(context)

	init {
		LayoutInflater.from(context).inflate(LayoutIds.programDetailsView, this, true)
		applyScreenProtection(this)
		loadComponent(theme, language)
		findViewById<FrameLayout>(ResourceIds.webComponentContainer).run {
			addView(webComponent)
		}
	}

	/**
	 * Whitespace is part of the result and of the comparison in the setters; for account "a1" with
	 * hideTitle true it holds account-id="a1" and hide-title="true" on separate indented lines.
	 */
	private fun buildParams(
		accountId: String,
		hideTitleState: HideTitleState
	) = """
        account-id="$accountId"
        hide-title="${hideTitleState.hideTitle}"
        """

	private fun loadComponent(theme: String?, language: String?) {
		val data =
			UNWebComponentData(
				componentName = UNWebComponentName.PROGRAM_DETAILS.value,
				listener = WeakReference(this),
				params = buildParams(accountId, additionalSettings),
				theme = theme,
				language = language,
				presentationMode = PresentationMode.DEFAULT
			)
		webComponent.load(data)
	}

	override fun onLoadResponse(loadResponse: Result<Any?>) {
		callbacks?.invoke(
			LoadResultEvent.OnLoad(loadResponse)
		)
	}

}
