/*
 * Fragment data pairing a required deep-link destination type with a required pattern string.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.DeepLinkDestinationType

data class ZenUniversalLinkResolverRule (
    val type: DeepLinkDestinationType,
    val pattern: String
) : Fragment.Data
