/*
 * Fragment data for an entitlement: its type name, EntitlementName, and two nullable fragments,
 * expense tracking and formation.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.EntitlementName

data class ZenEntitlement(
    val __typename: String,
    val name: EntitlementName,
    val zenEntitlementExpenseTracking: ZenEntitlementExpenseTracking?,
    val zenEntitlementFormation: ZenEntitlementFormation?
) : Fragment.Data
