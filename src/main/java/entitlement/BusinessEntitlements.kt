package entitlement

import com.ixbevia.apollo.type.EntitlementName

/**
 * Worry-free compliance, in any of its plans: the compliance scorecard shows its categories only
 * with it.
 */
val Entitlements.isEntitled: Boolean
    get() = hasAnyEntitlement(
        listOf(
            EntitlementName.worry_free_service,
            EntitlementName.worry_free_service_basic,
            EntitlementName.worry_free_service_advanced,
            EntitlementName.worry_free_service_advanced_addon,
        )
    )

/**
 * The product suite (the dashboard's products widget, Menu › Products) is offered to businesses
 * formed with us, whose add-on services it sells.
 */
fun Entitlements.hasProductsAccess(): Boolean =
    hasAnyEntitlement(listOf(EntitlementName.formation_llc, EntitlementName.formation_corp))
