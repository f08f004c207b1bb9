/*
 * Holds a user's identity fields; only the two timestamps may be null.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class ZenUser(
    val uuid: String,
    val email: String,
    val createdAt: OffsetDateTime?,
    val updatedAt: OffsetDateTime?,
    val identityHash: String
) : Fragment.Data
