/*
 * Holds card component settings and implements CardComponentState directly. Chained setters each
 * assign one property and return the same instance, so the last call for a property wins.
 */
package app.ui.settings

import app.settings.model.CardComponentState
import co.ralsanix.un_components.common.models.card.UNCardMenuItem

class CardComponentPropsBuilder : CardComponentState {
    override var enablePushProvisioning: Boolean = false
    /**
     * Fee is nullable and starts null. fee(null) clears a fee that was set earlier.
     */
    override var fee: Double? = null
    override var hideActionsMenuButton: Boolean = false
    override var hideCardTitle: Boolean = false
    override var hideSensitiveDataButton: Boolean = false
    /**
     * Unlike fee and menuItems, this value is non-nullable. It therefore starts as an empty
     * string, and its setter cannot clear it to null.
     */
    override var learnMoreUrl: String = ""
    override var menuItems: List<UNCardMenuItem>? = null

    /**
     * The parameter name differs from the property name here, so an explicit this is not strictly
     * needed, though it is used anyway.
     */
    fun enablePushProvisioning(enable: Boolean): CardComponentPropsBuilder {
        this.enablePushProvisioning = enable
        return this
    }

    fun fee(fee: Double?): CardComponentPropsBuilder {
        this.fee = fee
        return this
    }

    fun hideActionsMenuButton(hideActionsMenuButton: Boolean): CardComponentPropsBuilder {
        this.hideActionsMenuButton = hideActionsMenuButton
        return this
    }

    fun hideCardTitle(hideCardTitle: Boolean): CardComponentPropsBuilder {
        this.hideCardTitle = hideCardTitle
        return this
    }

    fun hideSensitiveDataButton(hideSensitiveDataButton: Boolean): CardComponentPropsBuilder {
        this.hideSensitiveDataButton = hideSensitiveDataButton
        return this
    }

    fun learnMoreUrl(url: String): CardComponentPropsBuilder {
        this.learnMoreUrl = url
        return this
    }

    fun menuItems(menuItems: List<UNCardMenuItem>?): CardComponentPropsBuilder {
        this.menuItems = menuItems
        return this
    }
}
