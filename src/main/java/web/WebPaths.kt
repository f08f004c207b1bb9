/*
 * Builds web app paths as plain strings, some fixed and some placed under one business, by putting
 * the uuid into a template.
 */
package web

/** Paths of the signed-in pages on the web app. */
object WebPaths {
    const val finishFormation: String = "/formation/finish"

    fun account(): String = "/account"

    fun paymentMethods(): String = "/account/payment-methods"

    /**
     * The uuid is inserted as given, with no encoding or checks, so businessProfile("b1") returns
     * /businesses/b1/profile.
     */
    fun businessProfile(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/profile"

    fun connectedAccounts(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/connected-accounts"

    fun orderHistory(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/orders"

    fun subscriptions(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/subscriptions"

    fun privacyPolicy(): String = "/privacy-policy"

    fun contactForm(): String = "/contact-us"

    fun educationStudio(businessEntityUuid: String): String = "/businesses/$businessEntityUuid/education-studio"

    fun support(): String = "/support"

    fun cart(): String = "/cart"

    /**
     * Both values go in as given, so product("b1", "s1") returns /businesses/b1/products/s1.
     */
    fun product(businessEntityUuid: String, service: String): String = "/businesses/$businessEntityUuid/products/$service"
}
