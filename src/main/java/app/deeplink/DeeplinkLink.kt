package app.deeplink

import android.net.Uri

/** Parsed [Uri]. */
sealed class DeeplinkLink(open val uri: Uri, val supportedInWebView: Boolean = false)
