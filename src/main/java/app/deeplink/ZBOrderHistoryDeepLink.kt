/*
 * Holds an order history deep link: its URI, plus a business entity UUID parsed from the regex
 * match's named group.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBOrderHistoryDeepLink(override val uri: Uri, val businessEntityUuid: UUID) : DeeplinkLink(uri) {

  constructor(uri: Uri, match: MatchResult) : this(
    uri = uri,
    businessEntityUuid = UUID.fromString(match.groups.getRequiredGroup("businessEntityUuid")),
  )
}
