/*
 * Serves as the base Throwable for app errors. It carries a severity, a retry flag, an alert type
 * and string resource IDs for a user-facing title and message, which default to the generic error
 * strings. Subclasses must supply a message and a fingerprint list, whose entries may be null.
 */
package com.ixbevia.core.errors.zb

import app.error.ErrorStringResources
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixbevia.core.errors.AlertType

abstract class ZBError(
    override val cause: Throwable? = null,
    open val level: ErrorLevel = ErrorLevel.ERROR,
    open val isRetryable: Boolean = false,
    open val renderableTitleResource: Int = ErrorStringResources.genericErrorTitle,
    open val renderableMessageResource: Int = ErrorStringResources.genericErrorMessage,
    open val alertType: AlertType = AlertType.ERROR,
) : Throwable() {

    abstract override val message: String

    abstract val fingerprint: List<String?>

    open val renderableMessage: String
        @Composable get() = stringResource(renderableMessageResource)

    open val renderableTitle: String
        @Composable get() = stringResource(renderableTitleResource)

    /**
     * This is the non-composable counterpart, for code outside composition that holds a Resources
     * object.
     */
    open fun renderableMessage(resources: Resources): String = resources.getString(renderableMessageResource)

    open fun renderableTitle(resources: Resources): String = resources.getString(renderableTitleResource)
}
