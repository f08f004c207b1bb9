/*
 * Supplies canned entitlement lists, one per enum constant. Each read of entitlementList builds
 * fresh Entitlement objects through stubEntitlement, and entitlements wraps that list in a
 * DefaultEntitlementSet.
 */
package com.ixbevia.data.entitlements.impl

import com.ixbevia.apollo.type.EntitlementName
import entitlements.EntitlementSet
import fragments.Entitlement
import fragments.EntitlementOptions
import fragments.ExpenseTrackingInfo

/**
 * Predefined entitlement lists.
 */
enum class EntitlementFixture {
    COMPLIANCE,
    EMPTY,
    EXPENSES_IS_LINKED,
    EXPENSES_IS_NOT_LINKED,
    MULTIPLE_BANKING,
    MULTIPLE_UNKNOWN,
    ;

    /**
     * Builds a new set on every read, so two reads never return the same instance.
     */
    val entitlements: EntitlementSet get() = DefaultEntitlementSet(entitlementList)

    val entitlementList: List<Entitlement>
        get() {
            return when (this) {
                EMPTY -> emptyList()
                // Linked expense tracking plus banking; the banking stub keeps the default
                // typename and has no expense info.
                MULTIPLE_BANKING -> listOf(
                    stubEntitlement(
                        entitlementName = EntitlementName.expense_tracking,
                        isLinked = true,
                    ),
                    stubEntitlement(entitlementName = EntitlementName.banking),
                )
                EXPENSES_IS_LINKED -> listOf(
                    stubEntitlement(
                        entitlementName = EntitlementName.expense_tracking,
                        isLinked = true,
                    ),
                )
                EXPENSES_IS_NOT_LINKED -> listOf(
                    stubEntitlement(
                        entitlementName = EntitlementName.expense_tracking,
                        isLinked = false,
                    ),
                )
                COMPLIANCE -> listOf(
                    stubEntitlement(
                        entitlementName = EntitlementName.worry_free_service,
                    ),
                )
                // The second stub passes its own typename, which is kept because isLinked is null,
                // together with an entitlement name built from a raw value.
                MULTIPLE_UNKNOWN -> listOf(
                    stubEntitlement(
                        entitlementName = EntitlementName.expense_tracking,
                        isLinked = true,
                    ),
                    stubEntitlement(
                        "RandomTypenameHere",
                        entitlementName = EntitlementName.fromRawValue("unknown_entitlement"),
                    ),
                )
            }
        }

    /**
     * Any non-null isLinked overrides typeName with the expense-tracking typename and attaches
     * ExpenseTrackingInfo; with null, typeName is used and the info stays null. Options are always
     * purchasable and never upsellable.
     */
    private fun stubEntitlement(
        typeName: String = "ZenEntitlement",
        entitlementName: EntitlementName = EntitlementName.UNKNOWN__,
        isLinked: Boolean? = null,
    ) = Entitlement(
        __typename = if (isLinked != null) "ZenEntitlementExpenseTracking" else typeName,
        name = entitlementName,
        expenseTrackingInfo = if (isLinked != null) ExpenseTrackingInfo(isLinked) else null,
        options = EntitlementOptions(isPurchasable = true, isUpsellable = false),
    )
}
