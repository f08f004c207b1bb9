/*
 * Fragment data for a help section; only the url may be null.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenHelpInfoSection(
        val title: String,
        val description: String,
        val url: String?,
) : Fragment.Data
