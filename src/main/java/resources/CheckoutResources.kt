package resources

/** The checkout's string resources, under the names the code reads them by. */
typealias CheckoutStrings = R.string

/** Drawables of the checkout and its FAQ, under the names the code reads them by. */
typealias AppIcons = R.drawable

typealias CheckoutIcons = R.drawable

/** The confirmation animation (a raw Lottie resource). */
object CheckoutImages {
    val checkoutConfirmationImage: Int = R.raw.checkout_confirmation
}
