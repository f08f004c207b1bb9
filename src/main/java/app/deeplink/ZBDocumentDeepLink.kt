/*
 * Carries two UUIDs, businessEntityUuid and documentUuid, each parsed from its named match group;
 * a missing group or malformed value throws IllegalArgumentException.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBDocumentDeepLink(
  override val uri: Uri,
  val businessEntityUuid: UUID,
  val documentUuid: UUID,
) : DeeplinkLink(uri) {

  constructor(uri: Uri, match: MatchResult) : this(
    uri = uri,
    businessEntityUuid = UUID.fromString(match.groups.getRequiredGroup("businessEntityUuid")),
    documentUuid = UUID.fromString(match.groups.getRequiredGroup("documentUuid")),
  )
}
