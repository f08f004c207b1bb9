/*
 * Holds an account's uuid and optional creation and update timestamps.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

data class ZenAccount(
    val uuid: String,
    val createdAt: OffsetDateTime?,
    val updatedAt: OffsetDateTime?,
) : Fragment.Data
