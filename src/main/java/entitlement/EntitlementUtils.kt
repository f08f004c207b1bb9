package entitlement

import com.ixbevia.apollo.type.EntitlementName

/**
 * An empty list gives false; the check stops at the first name held.
 */
fun Entitlements.hasAnyEntitlement(names: List<EntitlementName>): Boolean {
    return names.any { hasEntitlement(it) }
}
