/*
 * Data link keyed by a business entity UUID taken from a regex match, with equality covering both
 * the URI and the UUID.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBExpenseListDeepLink(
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
