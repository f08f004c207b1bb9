/*
 * Holds the string resource ids for the localization compliance error's title and message.
 */
package localizationresources

import com.ixbevia.app.R

object LocalizationStringIds {
    val complianceTitle: Int = R.string.error_compliance_localization_title
    val complianceMessage: Int = R.string.error_compliance_localization_message
}
