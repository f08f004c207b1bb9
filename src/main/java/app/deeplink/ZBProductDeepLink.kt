/*
 * Holds a product deep link. It takes its URI, and reads a business entity UUID and a product code
 * from named groups of a regex match.
 */
package app.deeplink

import android.net.Uri
import java.util.UUID
import kotlin.text.MatchResult

internal data class ZBProductDeepLink(
  override val uri: Uri,
  val businessEntityUuid: UUID,
  val productCode: String,
) : DeeplinkLink(uri) {

  constructor(uri: Uri, match: MatchResult) : this(
    uri = uri,
    businessEntityUuid = UUID.fromString(match.groups.getRequiredGroup("businessEntityUuid")),
    productCode = match.groups.getRequiredGroup("productCode"),
  )
}
