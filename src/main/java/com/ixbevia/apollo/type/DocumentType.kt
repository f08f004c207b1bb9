/*
 * Maps every DocumentType wire string to a constant, so document kinds can be compared as enum
 * values. The companion's type names the schema enum and lists the known strings in declaration
 * order. fromRawValue resolves an incoming string by exact match and never fails: strings it does
 * not know become UNKNOWN__.
 */
package com.ixbevia.apollo.type

import com.apollographql.apollo.api.EnumType

enum class DocumentType(val rawValue: String) {
  amendment("amendment"),
  annual_report("annual_report"),
  appoint_of_officer_and_directors("appoint_of_officer_and_directors"),
  business_license_report("business_license_report"),
  cancel_dissolution_termination("cancel_dissolution_termination"),
  certified("certified"),
  compliance_notification("compliance_notification"),
  dba("dba"),
  ein("ein"),
  filing_document("filing_document"),
  foreign_qualification("foreign_qualification"),
  form_2553("form_2553"),
  form_ps1583("form_ps1583"),
  formation("formation"),
  good_standing("good_standing"),
  mail("mail"),
  operating_agreement_corporate_bylaws("operating_agreement_corporate_bylaws"),
  other("other"),
  partner_unspecified("partner_unspecified"),
  publication("publication"),
  registered_agent_filing("registered_agent_filing"),
  soo("soo"),
  sop("sop"),
  state_resource("state_resource"),
  taxes("taxes"),
  corporate_docs("corporate_docs"),
  corporate_docs_modal("corporate_docs_modal"),
  banking_resolution("banking_resolution"),
  operating_agreement("operating_agreement"),
  insurance_health("insurance_health"),
  insurance_bop("insurance_bop"),
  business_kit("business_kit"),
  business_guide("business_guide"),
  /**
   * Shares its raw string with DocumentCategory.customer_uploaded_document, but the constants
   * belong to different enums and are not interchangeable.
   */
  customer_uploaded_document("customer_uploaded_document"),
  /**
   * This is a real schema value. fromRawValue("unknown") returns this constant, while an unlisted
   * string returns UNKNOWN__, so code must treat the two separately.
   */
  unknown("unknown"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Holds every constant except UNKNOWN__, including unknown, in declaration order. Adding a
     * constant above without adding it here leaves this list out of step.
     */
    val type: EnumType = EnumType("DocumentType", listOf("amendment", "annual_report",
        "appoint_of_officer_and_directors", "business_license_report", "cancel_dissolution_termination",
        "certified", "compliance_notification", "dba", "ein", "filing_document", "foreign_qualification",
        "form_2553", "form_ps1583", "formation", "good_standing", "mail",
        "operating_agreement_corporate_bylaws", "other", "partner_unspecified", "publication",
        "registered_agent_filing", "soo", "sop", "state_resource", "taxes", "corporate_docs",
        "corporate_docs_modal", "banking_resolution", "operating_agreement", "insurance_health", "insurance_bop",
        "business_kit", "business_guide", "customer_uploaded_document", "unknown"))

    /**
     * The match is case-sensitive. "Unknown" is not "unknown", so it yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): DocumentType = DocumentType.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
