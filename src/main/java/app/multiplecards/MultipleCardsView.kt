/*
 * Hosts a UNWebComponent showing the multiple-cards component and acts as its listener through
 * MultipleCardsCallbacks. Construction inflates the layout, applies screen protection, loads the
 * component with attributes built from the settings plus a script that forwards card clicks, then
 * adds the web component to its container. Parsed load results and card clicks are wrapped as
 * CardListEvent values for the optional callbacks lambda. Replacing additionalSettings reloads the
 * loaded component with rebuilt attributes.
 */
package app.multiplecards

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.context.applyScreenProtection
import app.events.CardEvent2
import app.ids.LayoutIds
import app.ids.ResourceIds
import app.settings.model.MultipleCardsState
import app.settings.ui.AdditionalSettingsView
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import java.lang.ref.WeakReference
import app.events.CardListEvent

@SuppressLint("ViewConstructor")
internal class MultipleCardsView internal constructor(
    context: Context,
    additionalSettings: MultipleCardsState,
    theme: String?,
    language: String?,
    private val callbacks: ((CardEvent2) -> Unit)?
) : AdditionalSettingsView(context), MultipleCardsCallbacks {

    private val webComponent = UNWebComponent(context)

    override var additionalSettings: MultipleCardsState = additionalSettings
        set(value) {
            field = value
            val params: String? = buildComponentParams(additionalSettings = field)
            // Reload the component only when its parameters actually changed
            if (webComponent.currentComponentData?.params != params) {
                // Copying the current component data keeps theme, language, script and listener
                // unchanged; if nothing has been loaded yet, the safe calls skip the reload.
                webComponent.currentComponentData
                    ?.copy(params = params)
                    ?.let { webComponent.loadComponent(it) }
            }
        }

    init {
        LayoutInflater
            .from(context)
            .inflate(LayoutIds.multipleCardsView, this, true)
        applyScreenProtection(target = this)
        // Works because webComponent and additionalSettings are declared above this block, and
        // Kotlin runs property initializers and init blocks in declaration order.
        loadComponent(theme = theme, language = language)
        findViewById<FrameLayout>(ResourceIds.webComponentContainer)
            .addView(webComponent)
    }

    /**
     * Optional attributes become empty text when null, so cardsPerPage 8 yields cards-per-page="8"
     * while null leaves a blank line; the other attributes are always written.
     */
    private fun buildComponentParams(additionalSettings: MultipleCardsState): String {
        val cardsPerPageParam = additionalSettings.cardsPerPage
            ?.let { "cards-per-page=\"$it\"" }
            .orEmpty()
        val queryFilterParam = additionalSettings.queryFilter
            ?.let { "query-filter=\"$it\"" }
            .orEmpty()
        return """
            pagination-type="${additionalSettings.paginationType.value}"
            $cardsPerPageParam
            hide-back-to-top="${additionalSettings.hideBackToTop}"
            disable-card-click="${additionalSettings.disableCardClick}"
            $queryFilterParam
            hide-title="${additionalSettings.hideTitle}"
            style="height: 100%"
        """
    }

    private fun loadComponent(theme: String?, language: String?) {
        // Listens for the card-click DOM event, waits on the promise in its detail and posts the
        // action name that onMessageReceived matches, with the card as JSON in details.data;
        // rejections are only logged.
        val additionalScripts = """
    
    window.addEventListener("unitMultipleCardsCardClicked", (e) => {
            const response = e.detail
              response.then((data) => {
                postMessageToSDK({ type: "unit", action: "unitMultipleCardsCardClicked", details: { data: JSON.stringify(data.data)  }})
              }).catch((e) => {
                console.log(e)
              })
          });

"""
        val componentData = UNWebComponentData(
            componentName = UNWebComponentName.MULTIPLE_CARDS.value,
            listener = WeakReference(this),
            params = buildComponentParams(additionalSettings = additionalSettings),
            theme = theme,
            language = language,
            nativeScript = additionalScripts,
            presentationMode = PresentationMode.INHERIT
        )
        webComponent.loadComponent(componentData)
    }

    override fun onLoadResult(loadResponse: Result<List<UNCard>>) {
        callbacks?.invoke(CardListEvent.OnLoad(loadResponse))
    }

    override fun onCardClicked(card: UNCard) {
        callbacks?.invoke(CardListEvent.OnCardClicked(card))
    }
}
