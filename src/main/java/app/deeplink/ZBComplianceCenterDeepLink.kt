/*
 * Holds the URI plus a business entity UUID, which the match-based constructor parses and rejects
 * with IllegalArgumentException if malformed.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBComplianceCenterDeepLink(
  override val uri: Uri,
  val businessEntityUuid: UUID,
) : DeeplinkLink(uri) {

  constructor(
    uri: Uri,
    match: MatchResult,
  ) : this(
    uri = uri,
    businessEntityUuid = UUID.fromString(match.groups.getRequiredGroup("businessEntityUuid")),
  )
}
