/*
 * Wraps a create-card web component in a LinkedAccountView, loading it at construction with an
 * attribute string built from the account id and card settings. Later changes to either property
 * rebuild that string and reload the component only when the string differs. When attached, the
 * view copies its parent's height choice (wrap or fill) and stores the matching presentation mode.
 * Load results and created cards from the component are passed to the optional callbacks lambda as
 * CardCreationEvent values.
 */
package co.ralsanix.un_components.core.ui.components.createCard

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.applyScreenProtection
import app.events.CardCreationEvent
import app.res.LayoutIds
import app.res.ResourceIds
import app.settings.model.CreateCardState
import app.settings.ui.LinkedAccountView
import co.ralsanix.un_components.common.models.card.UNCard
import co.ralsanix.un_components.core.models.PresentationMode
import co.ralsanix.un_components.core.models.UNWebComponentData
import co.ralsanix.un_components.core.models.UNWebComponentName
import co.ralsanix.un_components.core.ui.webcomponent.MessageResponse
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
internal class UNCreateCardView internal constructor(
    context: Context,
    accountId: String?,
    additionalSettings: CreateCardState,
    theme: String?,
    language: String?,
    private val callbacks: ((CardCreationEvent) -> Unit)?,
) : LinkedAccountView(context), CreateCardListener {

    /**
     * Stays INHERIT until attachment, so the first load at construction always uses INHERIT.
     */
    private var presentationMode: PresentationMode = PresentationMode.INHERIT
    private var componentData: UNWebComponentData? = null
    private val webComponent: UNWebComponent = UNWebComponent(context)

    override var accountId: String? = accountId
        set(value) {
            field = value
            val params = getCreateCardParams(value, additionalSettings)
            // Reloads only if the component already holds data and its params text differs; the
            // copy keeps theme, language, listener and mode.
            if (webComponent.currentComponentData?.params != params) webComponent.currentComponentData?.let {
                webComponent.load(it.copy(params = params))
            }
        }

    override var additionalSettings: CreateCardState = additionalSettings
        set(value) {
            field = value
            val params = getCreateCardParams(accountId, value)
            if (webComponent.currentComponentData?.params != params) webComponent.currentComponentData?.let {
                webComponent.load(it.copy(params = params))
            }
        }

    /**
     * Runs after the properties above are initialized, in declaration order, so loadComponent sees
     * the constructor values; those initial values go into the backing fields without triggering
     * the setters.
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.createCardView, this, true)
        applyScreenProtection(this)
        loadComponent(theme, language)
        findViewById<FrameLayout>(ResourceIds.webComponentContainer).addView(webComponent)
    }

    // Builds the attribute list handed to the create-card web component
    private fun getCreateCardParams(accountId: String?, additionalSettings: CreateCardState): String {
        // Each attribute is empty when its setting is null, leaving only a blank line in the
        // result.
        val accountIdAttr = accountId?.let { "account-id=${it}" } ?: ""

        // Types whose paramName values are a and b give card-types="a,b"; an empty list gives
        // card-types="".
        val cardTypesAttr = additionalSettings.cardTypes?.joinToString(",") { it.paramName }?.let {
            "card-types=\"$it\""
        } ?: ""

        // A fee numerically equal to 5 becomes virtual-card-fee="5.0" because it is converted to
        // Double.
        val virtualCardFee = additionalSettings.virtualCardFee?.let {
            "virtual-card-fee=\"${it.toDouble()}\""
        } ?: ""

        val physicalCardFee = additionalSettings.physicalCardFee?.let {
            "physical-card-fee=\"${it.toDouble()}\""
        } ?: ""

        // The raw string keeps its newlines and indentation, and the setters compare this exact
        // text; the height style is always appended.
        return """
        $accountIdAttr
        $cardTypesAttr
        $virtualCardFee
        $physicalCardFee
        style="height: 100%"
        """
    }


    private fun loadComponent(theme: String?, language: String?) {

        // The listener is held weakly, so this reference alone does not keep the view alive.
        val data = UNWebComponentData(
            componentName = UNWebComponentName.CREATE_CARD.value,
            listener = WeakReference(this),
            params = getCreateCardParams(accountId, additionalSettings),
            theme = theme,
            language = language,
            presentationMode = presentationMode
        )
        // Kept so that setPresentationModeIfNeeded can later change the stored presentation mode.
        componentData = data
        webComponent.load(data)
    }

    private fun setNewHeight(newHeight: Int) {
        val oldHeight = layoutParams.height
        layoutParams.height = newHeight
        // requestLayout is skipped when the height does not change.
        if(oldHeight != newHeight) requestLayout()
    }

    private fun setPresentationModeIfNeeded(layoutparams: ViewGroup.LayoutParams?) {
        layoutparams?.let { layoutParams ->
            presentationMode = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                setNewHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                PresentationMode.DEFAULT
            } else {
                setNewHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                PresentationMode.INHERIT
            }
            componentData?.presentationMode = presentationMode
        }
    }

    override fun onAttachedToWindow() {
        // A parent that is not a View gives null, which leaves the height and mode unchanged.
        val layoutParams = (parent as? View)?.layoutParams
        setPresentationModeIfNeeded(layoutParams)
        super.onAttachedToWindow()
    }

    override fun onLoad(loadResponse: Result<Any?>) {
        // With no callbacks set, load results and created cards are dropped.
        callbacks?.invoke(CardCreationEvent.OnLoad(loadResponse))
    }

    override fun onCardCreated(card: UNCard) {
        callbacks?.invoke(CardCreationEvent.OnCardCreated(card = card))
    }
}
