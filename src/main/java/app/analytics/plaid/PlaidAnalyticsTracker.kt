/*
 * Forwards Plaid link events from the PlaidAnalytics interface to the Avo tracker. Each callback
 * makes exactly one Avo call and passes its arguments through by name, unchanged.
 */
package app.analytics.plaid

import app.analytics.PlaidAnalytics
import app.analytics.avo.logScreenExit
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo

class PlaidAnalyticsTracker (
    private val avo: Avo
) : PlaidAnalytics {
    override fun onPlaidUpdateMode(plaidIsUpdateMode: String) {
        // The first Avo argument is passed as null in every method of this class.
        avo.trackPlaidUpdateMode(null, plaidIsUpdateMode = plaidIsUpdateMode)
    }

    override fun onPlaidScreenExit() {
        // This does not use a dedicated Avo Plaid event. It always logs an exit of the fixed
        // PlaidLinkError screen through the logScreenExit extension.
        avo.logScreenExit(ScreenEvent.PlaidLinkError)
    }

    override fun onPlaidView(plaidViewName: String, plaidInstitutionName: String?) {
        avo.trackPlaidView(null, plaidViewName = plaidViewName, plaidInstitutionName = plaidInstitutionName)
    }

    /**
     * Only the exit status is required. The error fields and institution name may be null and are
     * forwarded as null.
     */
    override fun onPlaidExit(
        plaidExitStatus: String,
        plaidErrorCode: String?,
        plaidErrorMessage: String?,
        plaidErrorType: String?,
        plaidInstitutionName: String?
    ) {
        avo.trackPlaidExit(
            null,
            plaidExitStatus = plaidExitStatus,
            plaidErrorCode = plaidErrorCode,
            plaidErrorMessage = plaidErrorMessage,
            plaidErrorType = plaidErrorType,
            plaidInstitutionName = plaidInstitutionName
        )
    }

    override fun onPlaidInstitutionSelected(plaidInstitutionName: String) {
        avo.trackPlaidInstitutionSelected(null, plaidInstitutionName = plaidInstitutionName)
    }

    /**
     * Unlike onPlaidExit, the error code, type and message are non-null here. Only the institution
     * name may be missing.
     */
    override fun onPlaidError(
        plaidErrorCode: String,
        plaidErrorType: String,
        plaidErrorMessage: String,
        plaidInstitutionName: String?
    ) {
        avo.trackPlaidError(
            null,
            plaidErrorCode = plaidErrorCode,
            plaidErrorType = plaidErrorType,
            plaidErrorMessage = plaidErrorMessage,
            plaidInstitutionName = plaidInstitutionName
        )
    }
}
