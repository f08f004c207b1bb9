/*
 * Opens URIs in two ways. openUri tries a Custom Tab, and if launching throws, it sorts the URI
 * string by AcceptedUrlTypes into a mail, phone or unknown-URL ApplicationError and passes that to
 * onError. launchView hands the URI to whatever activity handles ACTION_VIEW.
 */
package com.ixbevia.core.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.ixbevia.core.errors.zb.app.ApplicationError
import com.ixbevia.core.errors.zb.app.CallsNotSupportedError
import com.ixbevia.core.errors.zb.app.EmailLinksNotSupportedError
import com.ixbevia.core.errors.zb.app.UnknownUrl

/**
 * Opens the URI in a Custom Tab, reporting a failure through [onError].
 */
fun Uri.openUri(
    context: Context,
    onError: (Throwable) -> Unit
) {
    val stringUri = toString()

    val customTabsIntent = CustomTabsIntent.Builder().build()

    try {
        customTabsIntent.launchUrl(context, this)
    } catch (e: Throwable) {

        // Any exception from launchUrl ends here and is reported, never rethrown; a string
        // matching no accepted type becomes UnknownUrl.
        val error: ApplicationError = when (AcceptedUrlTypes.findTypeForUrl(stringUri)) {
            null -> UnknownUrl(stringUri)
            AcceptedUrlTypes.MAILTO -> EmailLinksNotSupportedError(stringUri)
            AcceptedUrlTypes.TEL -> CallsNotSupportedError(stringUri)
        }

        onError(error)
    }
}

/**
 * Opens the URI with an ACTION_VIEW intent in a new task.
 */
fun Uri.launchView(
    context: Context
) {
    context.startActivity(
        Intent(Intent.ACTION_VIEW, this).apply {
            // Without FLAG_ACTIVITY_NEW_TASK, startActivity throws when context is not an
            // Activity, such as an application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    )
}
