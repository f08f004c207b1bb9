package com.ixbevia.feature.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.checkout.model.CheckoutCart
import app.checkout.model.PaymentMethods
import app.product.ProductItem
import resources.CheckoutStrings
import java.util.Locale

/**
 * Defines the different states of the checkout screen.
 */
internal sealed class CheckoutViewState {

    /**
     * Represents the initial loading state of the checkout screen
     */
    internal data object InitialLoading : CheckoutViewState()

    /**
     * Represents the main content state of the checkout screen,
     * containing all necessary data for the checkout process.
     *
     * @property checkoutCart The current state of the checkout cart.
     * @property isPayInProgress Whether the payment process is in progress.
     * @property privacyPolicyUrl The URL of the privacy policy.
     * @property termsAndConditionsUrl The URL of the terms and conditions.
     * @property shouldRefreshCart Whether the cart should be refreshed.
     */
    internal data class CheckoutContent(
        val checkoutCart: CheckoutCart,
        val privacyPolicyUrl: String,
        val termsAndConditionsUrl: String,
        val selectedPaymentMethod: String,
        val shouldRefreshCart: Boolean = false,
        private val isPayInProgress: Boolean = false,
    ) : CheckoutViewState() {

        /**
         * The cart's total fee, which the order summary shows as its adjustments.
         */
        val cartId: String
            get() = checkoutCart.totalFee

        /**
         * The number of items in the cart.
         */
        val itemCount: Int
            get() = checkoutCart.cartItems.size

        /**
         * The cart's items total, which the order summary shows beside the item count.
         */
        val cartCurrency: String
            get() = checkoutCart.totalItems

        /**
         * The total price of the cart.
         */
        val cartTotal: String
            get() = checkoutCart.totalPrice

        /**
         * The available discounts for the cart.
         */
        val cartDiscounts: PaymentMethods
            get() = checkoutCart.paymentMethods

        /**
         * Whether the cart has any discounts applied.
         */
        val hasDiscounts: Boolean
            get() = cartDiscounts.paymentMethods.isNotEmpty()

        /**
         * Whether the payment process is in progress
         */
        fun isPayInProgress(): Boolean = isPayInProgress

        /**
         * Checks if a specific payment method is currently selected.
         *
         * @param methodId The ID of the payment method to check.
         * @return True if the specified payment method is selected, false otherwise.
         */
        fun isPaymentMethodSelected(
            methodId: String
        ): Boolean = selectedPaymentMethod == methodId

        /**
         * Formats the privacy policy link for display in the UI.
         *
         * @return A string containing the formatted privacy policy label and URL.
         */
        @Composable
        fun privacyPolicyLabel(): String =
            "[" + stringResource(CheckoutStrings.privacyPolicy) + "]" + "(" + privacyPolicyUrl + ")"

        /**
         * Formats the terms and conditions link for display in the UI.
         *
         * @return A string containing the formatted terms and conditions label and URL.
         */
        @Composable
        fun termsAndConditionsLabel(): String =
            "[" + stringResource(CheckoutStrings.termsAndConditions) + "]" + "(" + termsAndConditionsUrl + ")"
    }

    /**
     * Represents the state shown after successful payment processing.
     *
     * @property emailAddress The user's email address.
     * @property productItems A list of products included in the checkout.
     */
    internal data class CheckoutConfirmation(
        val emailAddress: String,
        private val productItems: List<ProductItem>?
    ) : CheckoutViewState() {

        /**
         * List of recommended products, limited to 2 items.
         * Filters out products that have already been purchased from the service.
         *
         * @return A list containing at most 2 recommended [ProductItem] instances,
         * excluding products that have service purchases.
         */
        val recommendedProducts: List<ProductItem>
            get() = productItems.orEmpty()
                .filter { product -> !product.hasPurchasedService() }.take(n = 2)

        /**
         * Determines whether there are any product items available in this checkout confirmation.
         *
         * @return true if there are product items, false otherwise
         */
        fun hasProductItems(): Boolean =
            !productItems.isNullOrEmpty()

        /**
         * Returns the title for the recommended products section, converted to uppercase
         * with the root locale.
         *
         * @return The uppercase recommended products section title.
         */
        @Composable
        fun recommendProductsTitle(): String =
            stringResource(CheckoutStrings.recommendedProductsTitle).uppercase(locale = Locale.ROOT)
    }
}
