/*
 * Keeps a business entity UUID read from the named businessEntityUuid group; web view support
 * stays at its false default.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBCustomerServiceDeepLink(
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
