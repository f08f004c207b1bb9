/*
 * Answers entitlement questions for one business entity by scanning its entitlement list. Each
 * check is true when any entry matches, except validity, which needs every name to be recognised.
 * An empty list therefore reads as not enabled, not active and not included, yet valid.
 */
package entitlementmodel

import app.zen.ZenEntitlement
import com.ixbevia.apollo.type.EntitlementName
import entitlement.Entitlements

/**
 * The entitlements of one business entity, as the entitlement service returns them. Formation and
 * expense-tracking readings look at the entries that carry those fragments.
 */
data class EntitlementsImpl(private val entitlements: List<ZenEntitlement>) : Entitlements {
    override fun isEnabled(): Boolean = entitlements.isNotEmpty()

    /**
     * A null formation fragment, or one whose isActive is not true, does not count.
     */
    override fun isActive(): Boolean = entitlements.any { it.zenEntitlementFormation?.isActive == true }

    override fun isAvailable(): Boolean = entitlements.any { it.zenEntitlementExpenseTracking != null }

    override fun isIncluded(): Boolean = entitlements.any { it.zenEntitlementFormation != null }

    override fun isGranted(): Boolean = entitlements.any { it.zenEntitlementExpenseTracking?.isLinked == true }

    /**
     * Raw names are returned in list order, and duplicates are kept.
     */
    override fun getNames(): List<String> = entitlements.map { it.name.rawValue }

    override fun isValid(): Boolean = entitlements.none { it.name == EntitlementName.UNKNOWN__ }

    override fun hasEntitlement(name: EntitlementName): Boolean = entitlements.any { it.name == name }

    override fun isComplete(): Boolean = entitlements.any { it.zenEntitlementFormation?.isComplete == true }

    override fun values(): List<ZenEntitlement> = entitlements
}
