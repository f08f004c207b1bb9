package config

/**
 * Paths of web app pages the screens open in a web view, built on a base path the caller gives.
 */
object ConfigKeys {
    /** The expenses page of a business; [sessionUrl] is the business's base path on the web app. */
    fun expenses(sessionUrl: String): String = "$sessionUrl/expenses"

    /** The payments still waiting under a business; [sessionUrl] is the business's base path on the web app. */
    fun pendingPayments(sessionUrl: String): String = "$sessionUrl/payments/pending"

    // Product checkout
    /** The privacy policy on the web app (a path on its address). */
    fun privacyUrlKey(): String = Q6.LegalPaths.privacyPolicy()

    /** The terms of service on the web app. */
    fun termsUrlKey(): String = Q6.LegalPaths.termsOfService()

    /** The web app's help and support page. */
    fun helpUrlKey(): String = web.WebPaths.support()
}
