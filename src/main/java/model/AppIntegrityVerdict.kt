package model

import java.time.OffsetDateTime

/** A Play Integrity token and when the nonce it was made for expires. */
data class AppIntegrityVerdict(val token: String, val expiresAt: OffsetDateTime)
