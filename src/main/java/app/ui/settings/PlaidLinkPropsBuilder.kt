/*
 * Builds Plaid link state by implementing PlaidLinkState. It holds the same settings as
 * PlaidLinkBaseBuilder plus the withPlaid flag. Each setter writes one property and returns this,
 * so a whole configuration can be written as one chain. A later call for the same property
 * overwrites an earlier one.
 */
package app.ui.settings

import app.settings.model.PlaidLinkState
import co.ralsanix.un_components.common.models.common.UNPlaidAccountFilter

class PlaidLinkPropsBuilder : PlaidLinkState {
    override var isAutoFocus: Boolean = false
    override var fee: Double? = null
    override var sameDay: Boolean = false
    override var finalStageDoneButton: Boolean = false
    override var initialStageBackButton: Boolean = false
    /**
     * withPlaid starts false and changes only through withPlaid(). It is the only property this
     * builder has that PlaidLinkBaseBuilder lacks.
     */
    override var withPlaid: Boolean = false
    /**
     * Both nullable fields start null, and passing null to their setters clears an earlier value.
     */
    override var plaidAccountFilters: List<UNPlaidAccountFilter>? = null
    override var plaidLinkCustomizationName: String? = null

    fun isAutoFocus(isAutoFocus: Boolean): PlaidLinkPropsBuilder {
        this.isAutoFocus = isAutoFocus
        return this
    }

    fun fee(fee: Double?): PlaidLinkPropsBuilder {
        this.fee = fee
        return this
    }

    fun finalStageDoneButton(finalStageDoneButton: Boolean): PlaidLinkPropsBuilder {
        this.finalStageDoneButton = finalStageDoneButton
        return this
    }

    fun initialStageBackButton(initialStageBackButton: Boolean): PlaidLinkPropsBuilder {
        this.initialStageBackButton = initialStageBackButton
        return this
    }

    fun plaidAccountFilters(plaidAccountFilters: List<UNPlaidAccountFilter>?): PlaidLinkPropsBuilder {
        this.plaidAccountFilters = plaidAccountFilters
        return this
    }

    fun plaidLinkCustomizationName(plaidLinkCustomizationName: String?): PlaidLinkPropsBuilder {
        this.plaidLinkCustomizationName = plaidLinkCustomizationName
        return this
    }

    fun sameDay(sameDay: Boolean): PlaidLinkPropsBuilder {
        this.sameDay = sameDay
        return this
    }

    fun withPlaid(withPlaid: Boolean): PlaidLinkPropsBuilder {
        this.withPlaid = withPlaid
        return this
    }
}
