/*
 * Declares the Plaid Link callbacks that BankingModule binds to PlaidAnalyticsTracker.
 */
package app.analytics

/**
 * The Plaid Link events reported to analytics.
 */
interface PlaidAnalytics {
    /**
     * The update mode flag arrives as a String, not a Boolean.
     */
    fun onPlaidUpdateMode(plaidIsUpdateMode: String)

    fun onPlaidScreenExit()

    fun onPlaidView(plaidViewName: String, plaidInstitutionName: String?)

    /**
     * Here every error field and the institution may be null. onPlaidError below requires the
     * code, type and message.
     */
    fun onPlaidExit(
        plaidExitStatus: String,
        plaidErrorCode: String?,
        plaidErrorMessage: String?,
        plaidErrorType: String?,
        plaidInstitutionName: String?
    )

    fun onPlaidInstitutionSelected(plaidInstitutionName: String)

    fun onPlaidError(
        plaidErrorCode: String,
        plaidErrorType: String,
        plaidErrorMessage: String,
        plaidInstitutionName: String?
    )
}
