/*
 * Read-only view of a set of entitlements: status checks, names, a typed hasEntitlement query and
 * the raw ZenEntitlement values.
 */
package entitlement

import com.ixbevia.apollo.type.EntitlementName
import app.zen.ZenEntitlement

interface Entitlements {
    fun isEnabled(): Boolean

    fun isActive(): Boolean

    fun isAvailable(): Boolean

    fun isIncluded(): Boolean

    fun isGranted(): Boolean

    fun getNames(): List<String>

    fun isValid(): Boolean

    fun hasEntitlement(name: EntitlementName): Boolean

    fun isComplete(): Boolean

    fun values(): List<ZenEntitlement>
}
