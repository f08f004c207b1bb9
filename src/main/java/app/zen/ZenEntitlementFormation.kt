/*
 * Fragment data carrying two flags for a formation entitlement's state.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenEntitlementFormation(
        val isComplete: Boolean,
        val isActive: Boolean,
) : Fragment.Data
