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
}
