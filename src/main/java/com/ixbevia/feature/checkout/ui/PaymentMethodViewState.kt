/*
 * Turns a card payment method into display values: the secondary constructor normalises the expiry
 * fields, and the getters derive the brand icon, the localised expiry label and the masked
 * summary.
 */
package com.ixbevia.feature.checkout.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.model.PaymentMethod
import com.ixbevia.feature.checkout.R

/** The view state to display a particular credit card payment method */
internal data class PaymentMethodViewState(
    private val id: String,
    private val brand: String,
    private val last4: String,
    private val expirationMonth: String,
    private val expirationYear: String,
    private val funding: String,
) {
    /**
     * The month is zero-padded to two digits, so 3 becomes "03", and a four-digit year keeps only
     * its last two digits.
     */
    constructor(paymentMethod: PaymentMethod) : this(
        id = paymentMethod.id,
        brand = paymentMethod.brand,
        last4 = paymentMethod.lastDigits,
        expirationMonth = paymentMethod.expirationMonth.toString().padStart(2, '0'),
        expirationYear = paymentMethod.expirationYear.toString().takeLast(2),
        funding = paymentMethod.funding,
    )


    /**
     * Any brand other than the four listed gets the generic card icon.
     */
    @DrawableRes
    fun getBrandIcon(): Int {
        // brand names are matched in lower case
        return when (brand.lowercase()) {
            "visa" -> R.drawable.ic_visa
            "discover" -> R.drawable.ic_discover
            "mastercard" -> R.drawable.ic_mastercard
            "american express" -> R.drawable.ic_amex
            else -> R.drawable.ic_credit_card_generic
        }
    }

    /**
     * This is composable because stringResource needs composition, so it can be called only from
     * composable code.
     */
    @Composable
    fun getExpirationLabel(): String {
        val expiresLabel = stringResource(R.string.expires)
        return "$expiresLabel $expirationMonth/$expirationYear"
    }

    fun getMaskedSummary(): String {
        // Only the first character of funding is capitalised, so "credit" with last4 "4242" gives
        // "Credit •••• 4242".
        return "${funding.replaceFirstChar { it.uppercaseChar() }} •••• $last4"
    }
}
