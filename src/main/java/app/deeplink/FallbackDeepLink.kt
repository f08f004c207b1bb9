package app.deeplink

import android.net.Uri

/**
 * A link no rule resolves; it stays a plain web address.
 */
data class FallbackDeepLink(override val uri: Uri) : DeeplinkLink(uri)
