package Q6

/** Paths of the legal pages on the web app. */
object LegalPaths {
    fun termsOfService(): String = "/terms-of-service"

    fun privacyPolicy(): String = "/privacy-policy"
}
