/*
 * Extension predicates over Entitlements that answer access questions. Most delegate to
 * hasEntitlement for named entitlements, and hasLinkedAccount scans values() instead.
 */
package entitlement

import com.ixbevia.apollo.type.EntitlementName
import com.ixbevia.data.entitlements.impl.utils.isExpenseTrackingLinked

fun Entitlements.hasAnyEntitlement(names: List<EntitlementName>): Boolean {
    // Stops at the first match; an empty names list gives false.
    return names.any { hasEntitlement(it) }
}

fun Entitlements.hasBankingAccess(): Boolean = hasEntitlement(EntitlementName.banking)

fun Entitlements.hasMoneyProAccess(): Boolean = hasEntitlement(EntitlementName.money_pro)

/**
 * Either the LLC or the corp formation entitlement is enough.
 */
fun Entitlements.hasFormationTrackerAccess(): Boolean =
    hasAnyEntitlement(listOf(EntitlementName.formation_llc, EntitlementName.formation_corp))

/**
 * True when an expense-tracking entitlement has its account linked.
 */
fun Entitlements.hasLinkedAccount(): Boolean = values().any { it.isExpenseTrackingLinked() }
