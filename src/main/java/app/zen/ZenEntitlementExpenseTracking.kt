/*
 * Fragment data recording only whether expense tracking is linked.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenEntitlementExpenseTracking(
    val isLinked: Boolean
) : Fragment.Data
