package com.ixbevia.apollo.type
import com.apollographql.apollo.api.EnumType

enum class CalendarEventCategory(val rawValue: String) {
  /**
   * An event representing an Annual Report deadline filing
   */
  annual_report("annual_report"),

  /**
   * Each suffixed value is its own category. fromRawValue compares whole strings, so no suffix
   * falls back to annual_report.
   */
  annual_report_30("annual_report_30"),

  annual_report_60("annual_report_60"),

  /**
   * An event representing an Arizona Publication requirement
   */
  az_publication("az_publication"),

  /**
   * An event representing a Beneficial Ownership reporting deadline
   */
  beneficial_ownership_filing("beneficial_ownership_filing"),

  /**
   * An event representing a Business Anniversary
   */
  business_anniversary("business_anniversary"),

  /**
   * An event representing an Initial Report deadline filing
   */
  initial_report("initial_report"),

  /**
   * An event representing a New York Publication requirement
   */
  ny_publication("ny_publication"),

  /**
   * An event representing a Tax Report deadline filing
   */
  tax_report("tax_report"),

  /**
   * An event representing a user created calendar event
   */
  user_created_event("user_created_event"),

  /**
   * An event denoting when the customer's WFC subscription expires
   */
  wfc_renewal("wfc_renewal"),

  /**
   * An event denoting when the customer's WFC Basic subscription expires
   */
  wfc_basic_renewal("wfc_basic_renewal"),

  /**
   * An event denoting when the customer's WFC Advanced subscription expires
   */
  wfc_advanced_renewal("wfc_advanced_renewal"),

  /**
   * An event denoting when the customer's WFC Advanced Add On subscription expires
   */
  wfc_advanced_addon_renewal("wfc_advanced_addon_renewal"),

  /**
   * An event representing a quarterly estimated tax payment deadline
   */
  tax_est_payment_q1_deadline("tax_est_payment_q1_deadline"),

  /**
   * An event representing a quarterly estimated tax payment deadline
   */
  tax_est_payment_q2_deadline("tax_est_payment_q2_deadline"),

  /**
   * An event representing a quarterly estimated tax payment deadline
   */
  tax_est_payment_q3_deadline("tax_est_payment_q3_deadline"),

  /**
   * An event representing a quarterly estimated tax payment deadline
   */
  tax_est_payment_q4_deadline("tax_est_payment_q4_deadline"),

  /**
   * An event representing the annual single-member LLC or C-Corp tax filing deadline
   */
  tax_annual_filing_deadline_single_or_c_corp("tax_annual_filing_deadline_single_or_c_corp"),

  /**
   * An event representing the annual multi-member LLC or S-Corp tax filing deadline
   */
  tax_annual_filing_deadline_multi_or_s_corp("tax_annual_filing_deadline_multi_or_s_corp"),

  /**
   * An event representing the employee and contractor tax reporting deadline
   */
  tax_employee_contractor_reporting_deadline("tax_employee_contractor_reporting_deadline"),

  /**
   * An event representing a quarterly meeting minutes reminder
   */
  meeting_minutes_q1_reminder("meeting_minutes_q1_reminder"),

  /**
   * An event representing a quarterly meeting minutes reminder
   */
  meeting_minutes_q2_reminder("meeting_minutes_q2_reminder"),

  /**
   * An event representing a quarterly meeting minutes reminder
   */
  meeting_minutes_q3_reminder("meeting_minutes_q3_reminder"),

  /**
   * An event representing a quarterly meeting minutes reminder
   */
  meeting_minutes_q4_reminder("meeting_minutes_q4_reminder"),

  /**
   * The name list below leaves out UNKNOWN__, so it holds 25 names against 26 entries.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {

    /**
     * Keep these names in step with the constants above. A constant missing here is still matched
     * by fromRawValue, while a name missing above decodes to UNKNOWN__.
     */
    private val type: EnumType = EnumType(
          "CalendarEventCategory",
          listOf(
            "annual_report",
            "annual_report_30",
            "annual_report_60",
            "az_publication",
            "beneficial_ownership_filing",
            "business_anniversary",
            "initial_report",
            "ny_publication",
            "tax_report",
            "user_created_event",
            "wfc_renewal",
            "wfc_basic_renewal",
            "wfc_advanced_renewal",
            "wfc_advanced_addon_renewal",
            "tax_est_payment_q1_deadline",
            "tax_est_payment_q2_deadline",
            "tax_est_payment_q3_deadline",
            "tax_est_payment_q4_deadline",
            "tax_annual_filing_deadline_single_or_c_corp",
            "tax_annual_filing_deadline_multi_or_s_corp",
            "tax_employee_contractor_reporting_deadline",
            "meeting_minutes_q1_reminder",
            "meeting_minutes_q2_reminder",
            "meeting_minutes_q3_reminder",
            "meeting_minutes_q4_reminder"
          )
        )

    /**
     * Returns the same instance on every call.
     */
    fun getType(): EnumType = type

    /**
     * Scans all 26 entries in declaration order on each call. A mistyped or differently cased
     * string, such as "Annual_Report", yields UNKNOWN__ instead of an exception.
     */
    fun fromRawValue(rawValue: String): CalendarEventCategory = CalendarEventCategory.entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
