package config

object ConfigKeys {
    // Product checkout
    /** The privacy policy on the web app (a path on its address). */
    fun privacyUrlKey(): String = Q6.LegalPaths.privacyPolicy()

    /** The terms of service on the web app. */
    fun termsUrlKey(): String = Q6.LegalPaths.termsOfService()

    /** The web app's help and support page. */
    fun helpUrlKey(): String = web.WebPaths.support()
}
