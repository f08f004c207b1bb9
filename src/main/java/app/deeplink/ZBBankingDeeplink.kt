/*
 * Link carrying a business entity UUID parsed from the businessEntityUuid match group; malformed
 * UUID text throws IllegalArgumentException.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBBankingDeeplink(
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
