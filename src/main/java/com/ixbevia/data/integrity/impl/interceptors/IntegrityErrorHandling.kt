/*
 * Reports an integrity failure and rethrows it, first showing a dialog for Google services errors
 * that carry a dialog provider.
 */
package com.ixbevia.data.integrity.impl.interceptors

import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError

internal fun handleIntegrityError(
    error: Throwable,
    errorReporting: ErrorReporting,
    showErrorDialog: (ZBError) -> Unit
): Nothing {
    if ((error as? GoogleServicesError)?.errorDialogProvider != null) {
        showErrorDialog(error as ZBError)
    }
    errorReporting.report(error)
    // Rethrowing here is what lets the function return Nothing.
    throw error
}
