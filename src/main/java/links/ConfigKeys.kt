package links

/** The paths of the login landing's help pages, resolved per environment by [ConfigUrls]. */
object ConfigKeys {
    fun retryKey(): String = "login-help"

    fun feedbackKey(): String = "feedback"
}
