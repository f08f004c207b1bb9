/*
 * Link marked as supported in the web view, holding countryCode and collectionId as raw strings
 * from named match groups, with no check beyond the group having matched.
 */
package app.deeplink

import android.net.Uri
import kotlin.text.MatchResult

internal data class ZBHelpCollectionDeepLink(
  override val uri: Uri,
  val countryCode: String,
  val collectionId: String,
) : DeeplinkLink(uri, supportedInWebView = true) {

  constructor(
    uri: Uri,
    match: MatchResult,
  ) : this(
    uri = uri,
    countryCode = match.groups.getRequiredGroup("countryCode"),
    collectionId = match.groups.getRequiredGroup("collectionId"),
  )
}
