package entitlement

import com.ixbevia.apollo.type.EntitlementName

/**
 * The dashboard's promotion banners sell the product suite's services, so they are offered to the
 * businesses the suite is offered to.
 */
fun Entitlements.isBannerEligible(): Boolean = hasProductsAccess()

/** The business license report banner is left out once the business holds the report. */
fun Entitlements.isSecondaryBannerHidden(): Boolean = hasEntitlement(EntitlementName.business_license_report)
