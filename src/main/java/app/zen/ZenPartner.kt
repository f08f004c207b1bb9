/*
 * Holds the five required partner values, including a PartnerType, as fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.PartnerType

data class ZenPartner(
    val description: String,
    val imageAlt: String,
    val imageURL: String,
    val title: String,
    val type: PartnerType
) : Fragment.Data
