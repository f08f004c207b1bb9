/*
 * Pairs a route with an optional parsed link and an optional stored URI.
 */
package app.deeplink

import android.net.Uri
import com.ixbevia.data.deeplinks.DeeplinkRoute

data class DeeplinkSignal(val route: DeeplinkRoute, val link: DeeplinkLink? = null, val storedSignal: Uri? = null)
