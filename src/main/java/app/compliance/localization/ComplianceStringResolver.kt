package app.compliance.localization

import android.content.res.Resources
import app.R
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.data.localization.LocalizationError
import ui.text.holder.StringHolder

/**
 * String resource resolver for compliance feature
 *
 * This resolver maps string keys to Android string resource IDs.
 */
class ComplianceStringResolver(
    private val errorReporting: ErrorReporting,
) {

    /**
     * Maps dotted keys to string resource IDs. The getter calls mapOf, so the map is rebuilt on
     * every read. If a key were listed twice, mapOf would keep the later entry. A key absent here
     * makes getString and getFormattedString report and throw. The quarterly tax keys map titles
     * only. The shared payment-deadline subtitle and description are separate keys.
     */
    val stringIds: Map<String, Int>
        get() = mapOf(
            // Calendar Events - Annual Report
            "compliance.calendarEvent.annualReport.title" to R.string.compliance_calendar_event_annual_report_title,
            "compliance.calendarEvent.annualReport.subtitle" to R.string.compliance_calendar_event_annual_report_subtitle,
            "compliance.calendarEvent.annualReport.description" to R.string.compliance_calendar_event_annual_report_description,

            // Calendar Events - Beneficial Ownership
            "compliance.calendarEvent.beneficialOwnershipFiling.title" to R.string.compliance_calendar_event_beneficial_ownership_title,
            "compliance.calendarEvent.beneficialOwnershipFiling.subtitle" to R.string.compliance_calendar_event_beneficial_ownership_subtitle,
            "compliance.calendarEvent.beneficialOwnershipFiling.description" to R.string.compliance_calendar_event_beneficial_ownership_description,

            // Calendar Events - Business Anniversary
            "compliance.calendarEvent.businessAnniversary.title" to R.string.compliance_calendar_event_business_anniversary_title,
            "compliance.calendarEvent.businessAnniversary.subtitle" to R.string.compliance_calendar_event_business_anniversary_subtitle,
            "compliance.calendarEvent.businessAnniversary.description" to R.string.compliance_calendar_event_business_anniversary_description,

            // Calendar Events - Initial Report
            "compliance.calendarEvent.initialReport.title" to R.string.compliance_calendar_event_initial_report_title,
            "compliance.calendarEvent.initialReport.subtitle" to R.string.compliance_calendar_event_initial_report_subtitle,
            "compliance.calendarEvent.initialReport.description" to R.string.compliance_calendar_event_initial_report_description,

            // Calendar Event Labels
            "compliance.calendarEvent.event.label" to R.string.compliance_calendar_event_label,
            "compliance.calendarEvent.actionRequired.label" to R.string.compliance_calendar_action_required_label,
            "compliance.calendarEvent.reminder.label" to R.string.compliance_calendar_reminder_label,

            // Tax Events - Q1 Deadline
            "compliance.calendarEvent.taxEstPaymentQ1Deadline.title" to R.string.compliance_calendar_event_tax_estimated_payment_q1_deadline_title,

            // Tax Events - Q2 Deadline
            "compliance.calendarEvent.taxEstPaymentQ2Deadline.title" to R.string.compliance_calendar_event_tax_estimated_payment_q2_deadline_title,

            // Tax Events - Q3 Deadline
            "compliance.calendarEvent.taxEstPaymentQ3Deadline.title" to R.string.compliance_calendar_event_tax_estimated_payment_q3_deadline_title,

            // Tax Events - Q4 Deadline
            "compliance.calendarEvent.taxEstPaymentQ4Deadline.title" to R.string.compliance_calendar_event_tax_estimated_payment_q4_deadline_title,

            // Tax Events - Payment Deadline
            "compliance.calendarEvent.taxEstPaymentDeadline.subtitle" to R.string.compliance_calendar_event_tax_estimated_payment_deadline_subtitle,
            "compliance.calendarEvent.taxEstPaymentDeadline.description" to R.string.compliance_calendar_event_tax_estimated_payment_deadline_description,

            // Tax Events - Annual Filing Deadline (Single/C-Corp)
            "compliance.calendarEvent.taxAnnualFilingDeadlineSingleOrCCorp.title" to R.string.compliance_calendar_event_tax_annual_filing_deadline_single_or_c_corp_title,

            // Tax Events - Annual Filing Deadline (Multi/S-Corp)
            "compliance.calendarEvent.taxAnnualFilingDeadlineMultiOrSCorp.title" to R.string.compliance_calendar_event_tax_annual_filing_deadline_multi_or_s_corp_title,

            // Tax Events - Annual Filing Deadline (Subtitles & Descriptions)
            "compliance.calendarEvent.taxAnnualFilingDeadline.subtitle" to R.string.compliance_calendar_event_tax_annual_filing_deadline_subtitle,
            "compliance.calendarEvent.taxAnnualFilingDeadlineSingleOrCCorp.description" to R.string.compliance_calendar_event_tax_annual_filing_deadline_single_or_c_corp_description,
            "compliance.calendarEvent.taxAnnualFilingDeadlineMultiOrSCorp.description" to R.string.compliance_calendar_event_tax_annual_filing_deadline_multi_or_s_corp_description,

            // Tax Events - Employee Contractor Reporting Deadline
            "compliance.calendarEvent.taxEmployeeContractorReportingDeadline.title" to R.string.compliance_calendar_event_tax_employee_contractor_reporting_deadline_title,
            "compliance.calendarEvent.taxEmployeeContractorReportingDeadline.subtitle" to R.string.compliance_calendar_event_tax_employee_contractor_reporting_deadline_subtitle,
            "compliance.calendarEvent.taxEmployeeContractorReportingDeadline.description" to R.string.compliance_calendar_event_tax_employee_contractor_reporting_deadline_description,
        )

    /**
     * Resolves a string key to a StringHolder.
     * @throws LocalizationError if the string key is not found; the error is reported first
     */
    fun getString(key: String): StringHolder {
        // Lookup is exact, so a key differing only in case is not found.
        val resourceId = stringIds[key]
        if (resourceId == null) {
            // The same error is recorded and then thrown, so it is reported even if a caller
            // catches it.
            val exception = createError(key)
            errorReporting.recordException(exception)
            throw exception
        }
        // Returns the resource ID wrapped in a holder, not resolved text.
        return StringHolder.ResourceId(resourceId)
    }

    /**
     * Resolves a formatted string key with arguments to a StringHolder.
     * @throws LocalizationError if the string key is not found; the error is reported first
     */
    fun getFormattedString(key: String, vararg formatArgs: Any): StringHolder {
        // Same lookup as getString. formatArgs are not checked against the resource's placeholders
        // here.
        val resourceId = stringIds[key]
        if (resourceId == null) {
            val exception = createError(key)
            errorReporting.recordException(exception)
            throw exception
        }
        // The spread passes each format argument separately. An empty formatArgs is allowed.
        return StringHolder.ResourceWithArgs(resourceId, *formatArgs)
    }

    /**
     * key carries the string key, not a numeric ID. The wrapped NotFoundException message
     * includes the key too.
     */
    private fun createError(key: String): LocalizationError {
        return LocalizationError.ComplianceLocalizationError(
            cause = Resources.NotFoundException("String resource not found: $key"),
            key = key,
        )
    }
}
