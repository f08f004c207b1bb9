/*
 * Maps the wire strings of the EntitlementName GraphQL enum to Kotlin constants, so entitlements
 * can be checked with enum comparisons instead of raw strings. The companion's type gives the
 * schema name and the known values in declaration order. fromRawValue resolves a received string
 * to its constant, and any name the client does not know becomes UNKNOWN__ rather than causing a
 * failure.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class EntitlementName(val rawValue: String) {
  accounting("accounting"),
  amendment_credits("amendment_credits"),
  amendments("amendments"),
  amendments_unlimited("amendments_unlimited"),
  annual_report_credit("annual_report_credit"),
  annual_reports("annual_reports"),
  /**
   * The same raw string also appears in DeepLinkDestinationType, but each enum parses it on its
   * own.
   */
  banking("banking"),
  banking_applied("banking_applied"),
  banking_resolution("banking_resolution"),
  basic_email("basic_email"),
  beneficial_ownership_filing("beneficial_ownership_filing"),
  business_license_report("business_license_report"),
  certificate_of_good_standing_credit("certificate_of_good_standing_credit"),
  compliance_calendar("compliance_calendar"),
  compliance_premium_support("compliance_premium_support"),
  compliance_webinar("compliance_webinar"),
  cora("cora"),
  corporate_docs("corporate_docs"),
  domain_name_reg("domain_name_reg"),
  domain_name_privacy("domain_name_privacy"),
  ein_creation("ein_creation"),
  expense_tracking("expense_tracking"),
  formation_corp("formation_corp"),
  formation_llc("formation_llc"),
  logo_builder("logo_builder"),
  logo_kit("logo_kit"),
  marketing_tools("marketing_tools"),
  meeting_minutes("meeting_minutes"),
  merchant_account("merchant_account"),
  money_essential("money_essential"),
  money_pro("money_pro"),
  operating_agreement("operating_agreement"),
  static_website("static_website"),
  tax_annual_filing("tax_annual_filing"),
  tax_annual_filing_prior_year("tax_annual_filing_prior_year"),
  tax_unlimited_advice("tax_unlimited_advice"),
  trademarks_search("trademarks_search"),
  website_ecomm_addon("website_ecomm_addon"),
  /**
   * The worry_free_service constants share a prefix, but lookup uses whole-string equality.
   * "worry_free_service" matches only this entry, never the _basic or _advanced variants.
   */
  worry_free_service("worry_free_service"),
  worry_free_service_advanced("worry_free_service_advanced"),
  worry_free_service_advanced_addon("worry_free_service_advanced_addon"),
  worry_free_service_basic("worry_free_service_basic"),
  /**
   * Never sent by the schema. It is only the result fromRawValue gives when nothing matches, so it
   * stays out of the type list.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists every constant above UNKNOWN__ in the same order. A new entitlement must be added both
     * as a constant and here, because fromRawValue reads entries while this list is kept by hand.
     */
    val type: EnumType = EnumType("EntitlementName", listOf("accounting", "amendment_credits", "amendments",
        "amendments_unlimited", "annual_report_credit", "annual_reports", "banking", "banking_applied",
        "banking_resolution", "basic_email", "beneficial_ownership_filing", "business_license_report",
        "certificate_of_good_standing_credit", "compliance_calendar", "compliance_premium_support", "compliance_webinar", "cora",
        "corporate_docs", "domain_name_reg", "domain_name_privacy", "ein_creation", "expense_tracking",
        "formation_corp", "formation_llc", "logo_builder", "logo_kit", "marketing_tools", "meeting_minutes",
        "merchant_account", "money_essential", "money_pro", "operating_agreement", "static_website",
        "tax_annual_filing", "tax_annual_filing_prior_year", "tax_unlimited_advice", "trademarks_search",
        "website_ecomm_addon", "worry_free_service", "worry_free_service_advanced", "worry_free_service_advanced_addon",
        "worry_free_service_basic"))

    /**
     * Compares rawValue against each entry in turn, so an unknown string checks every constant
     * before falling back. For example, "worry_free_service_pro" finds no match and returns
     * UNKNOWN__, while "money_pro" returns money_pro.
     */
    fun fromRawValue(rawValue: String): EntitlementName =
        EntitlementName.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
