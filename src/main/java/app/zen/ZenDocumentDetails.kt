/*
 * Holds one label and value pair, both required, from a fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenDocumentDetails(
    val label: String,
    val value: String
) : Fragment.Data
