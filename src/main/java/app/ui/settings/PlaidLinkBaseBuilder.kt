/*
 * Gathers settings for a Plaid link step: auto-focus, fee, same-day, the first and last stage
 * buttons, account filters and a customization name. It implements PlaidLinkSettings, so a
 * configured builder can serve as those settings directly. It keeps the same fields as
 * PlaidLinkPropsBuilder except withPlaid. Each setter returns this for chaining.
 */
package app.ui.settings

import app.settings.model.PlaidLinkSettings
import co.ralsanix.un_components.common.models.common.UNPlaidAccountFilter

class PlaidLinkBaseBuilder : PlaidLinkSettings {
    override var isAutoFocus: Boolean = false
    /**
     * The three nullable values start null, meaning unset, and their setters accept null to clear
     * them.
     */
    override var fee: Double? = null
    override var sameDay: Boolean = false
    override var finalStageDoneButton: Boolean = false
    override var initialStageBackButton: Boolean = false
    override var plaidAccountFilters: List<UNPlaidAccountFilter>? = null
    override var plaidLinkCustomizationName: String? = null

    fun isAutoFocus(isAutoFocus: Boolean): PlaidLinkBaseBuilder {
        this.isAutoFocus = isAutoFocus
        return this
    }

    fun fee(fee: Double?): PlaidLinkBaseBuilder {
        this.fee = fee
        return this
    }

    fun finalStageDoneButton(finalStageDoneButton: Boolean): PlaidLinkBaseBuilder {
        this.finalStageDoneButton = finalStageDoneButton
        return this
    }

    fun initialStageBackButton(initialStageBackButton: Boolean): PlaidLinkBaseBuilder {
        this.initialStageBackButton = initialStageBackButton
        return this
    }

    fun plaidAccountFilters(plaidAccountFilters: List<UNPlaidAccountFilter>?): PlaidLinkBaseBuilder {
        this.plaidAccountFilters = plaidAccountFilters
        return this
    }

    fun plaidLinkCustomizationName(plaidLinkCustomizationName: String?): PlaidLinkBaseBuilder {
        this.plaidLinkCustomizationName = plaidLinkCustomizationName
        return this
    }

    /**
     * sameDay starts false. Its setter comes last in the class but can be called at any point in a
     * chain.
     */
    fun sameDay(sameDay: Boolean): PlaidLinkBaseBuilder {
        this.sameDay = sameDay
        return this
    }
}
