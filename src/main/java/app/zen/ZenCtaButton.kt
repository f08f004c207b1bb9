/*
 * Holds a button's required text and optional url as fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenCtaButton (
    val text: String,
    val url: String?
) : Fragment.Data
