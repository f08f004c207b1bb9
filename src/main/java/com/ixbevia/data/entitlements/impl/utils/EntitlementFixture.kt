/*
 * Supplies canned entitlement lists for named scenarios, built from stub ZenEntitlement values.
 * They come either as raw lists or wrapped in EntitlementsImpl, the same wrapper the repository
 * returns. Each constant chooses its list in getEntitlementList, while stubEntitlement fills every
 * field not under test with fixed defaults. getEntitlements only wraps that list, so both forms
 * always match.
 */
package com.ixbevia.data.entitlements.impl.utils

import com.ixbevia.apollo.type.EntitlementName
import entitlement.Entitlements
import entitlementmodel.EntitlementsImpl
import app.zen.ZenEntitlement
import app.zen.ZenEntitlementExpenseTracking
import app.zen.ZenEntitlementFormation

enum class EntitlementFixture {
  ALL_THE_THINGS,
  ACCOUNTING,
  BUSINESS_LICENSE_REPORT,
  CORA,
  CORP_FORMATION,
  EMPTY,
  EXPENSES_IS_LINKED,
  EXPENSES_IS_NOT_LINKED,
  LLC_FORMATION,
  LLC_MONEY_PRO,
  MULTIPLE_BANKING,
  MULTIPLE_UNKNOWN,
  TAX_SERVICES,
  WORRY_FREE_COMPLIANCE,
  WORRY_FREE_BASIC,
  WORRY_FREE_ADVANCED,
  ;

  /**
   * When isLinked is given, the typename is forced to the expense-tracking type and typeName is
   * ignored; otherwise the expense-tracking fragment is null. Every stub carries a completed,
   * inactive formation fragment whatever its name. For example, isLinked = false yields typename
   * ZenEntitlementExpenseTracking with a fragment whose isLinked is false.
   */
  private fun stubEntitlement(
    typeName: String = "ZenEntitlement",
    entitlementName: EntitlementName = EntitlementName.UNKNOWN__,
    isLinked: Boolean? = null
  ): ZenEntitlement =
    ZenEntitlement(
      __typename = if (isLinked != null) "ZenEntitlementExpenseTracking" else typeName,
      name = entitlementName,
      zenEntitlementExpenseTracking = if (isLinked != null) { ZenEntitlementExpenseTracking(isLinked = isLinked) } else null,
      zenEntitlementFormation = ZenEntitlementFormation(isComplete = true, isActive = false)
    )

  /**
   * The when covers every constant and is used as an expression, so adding a constant will not
   * compile until it gets a case here.
   */
  fun getEntitlementList(): List<ZenEntitlement> =
    when (this) {
      BUSINESS_LICENSE_REPORT -> listOf(
        stubEntitlement(entitlementName = EntitlementName.business_license_report)
      )

      LLC_FORMATION -> listOf(
        stubEntitlement(entitlementName = EntitlementName.formation_llc)
      )

      CORP_FORMATION -> listOf(
        stubEntitlement(entitlementName = EntitlementName.formation_corp)
      )

      CORA -> listOf(
        stubEntitlement(entitlementName = EntitlementName.cora)
      )

      LLC_MONEY_PRO -> listOf(
        stubEntitlement(entitlementName = EntitlementName.formation_llc),
        stubEntitlement(entitlementName = EntitlementName.money_pro)
      )

      EXPENSES_IS_LINKED -> listOf(
        stubEntitlement(entitlementName = EntitlementName.expense_tracking, isLinked = true)
      )

      // The fragment is present with isLinked false, so isExpenseTrackingLinked returns false
      // through the flag, not through a missing fragment.
      EXPENSES_IS_NOT_LINKED -> listOf(
        stubEntitlement(entitlementName = EntitlementName.expense_tracking, isLinked = false)
      )

      // The expense-tracking entry here passes no isLinked, so it has no expense-tracking fragment
      // and reads as not linked.
      ALL_THE_THINGS -> listOf(
        stubEntitlement(entitlementName = EntitlementName.formation_llc),
        stubEntitlement(entitlementName = EntitlementName.amendments),
        stubEntitlement(entitlementName = EntitlementName.annual_reports),
        stubEntitlement(entitlementName = EntitlementName.banking),
        stubEntitlement(entitlementName = EntitlementName.expense_tracking),
        stubEntitlement(entitlementName = EntitlementName.money_pro),
        stubEntitlement(entitlementName = EntitlementName.tax_annual_filing),
        stubEntitlement(entitlementName = EntitlementName.worry_free_service),
        stubEntitlement(entitlementName = EntitlementName.business_license_report)
      )

      ACCOUNTING -> listOf(
        stubEntitlement(entitlementName = EntitlementName.accounting)
      )

      TAX_SERVICES -> listOf(
        stubEntitlement(entitlementName = EntitlementName.tax_annual_filing),
        stubEntitlement(entitlementName = EntitlementName.tax_unlimited_advice),
        stubEntitlement(entitlementName = EntitlementName.tax_annual_filing_prior_year)
      )

      // Pairs linked expense tracking with plain banking, giving two banking-related entries.
      MULTIPLE_BANKING -> listOf(
        stubEntitlement(entitlementName = EntitlementName.expense_tracking, isLinked = true),
        stubEntitlement(entitlementName = EntitlementName.banking)
      )

      // The second entry has an unfamiliar typename and a name built from a raw value outside the
      // known constants, which exercises the handling of unknown entitlements next to a known one.
      MULTIPLE_UNKNOWN -> listOf(
        stubEntitlement(entitlementName = EntitlementName.expense_tracking, isLinked = true),
        stubEntitlement(
          typeName = "RandomTypenameHere",
          entitlementName = EntitlementName.fromRawValue("unknown_entitlement")
        )
      )

      // Wraps to an Entitlements with no entries, for the no-entitlements path.
      EMPTY -> emptyList()

      WORRY_FREE_COMPLIANCE -> listOf(
        stubEntitlement(entitlementName = EntitlementName.worry_free_service)
      )

      WORRY_FREE_BASIC -> listOf(
        stubEntitlement(entitlementName = EntitlementName.worry_free_service_basic)
      )

      WORRY_FREE_ADVANCED -> listOf(
        stubEntitlement(entitlementName = EntitlementName.worry_free_service_advanced)
      )
    }

  fun getEntitlements(): Entitlements {
    return EntitlementsImpl(getEntitlementList())
  }
}
