package analytics

/**
 * The compliance event details page's analytics.
 */
interface Analytics {
    fun trackScreenViewed()
}
