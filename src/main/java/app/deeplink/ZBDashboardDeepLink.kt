/*
 * Link wrapping only its URI and marked as supported in the web view.
 */
package app.deeplink

import android.net.Uri

internal data class ZBDashboardDeepLink(override val uri: Uri) : DeeplinkLink(uri, supportedInWebView = true)
