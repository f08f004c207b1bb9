package localizationresources

import resources.R

/**
 * Strings shown for a localization error.
 */
object LocalizationStringIds {
    val complianceTitle: Int = R.string.error_localization_compliance_title
    val complianceMessage: Int = R.string.error_localization_compliance_message
}
