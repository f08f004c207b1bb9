/*
 * Maps each error screen's title and message to a string resource id from resources.R. Callers
 * read these ids and resolve them to text with their own Context. Most entries come in title and
 * message pairs. A few stand alone with no partner. The values are plain vals set once when the
 * object initialises, not const.
 */
package app.error

import resources.R

/**
 * String resource ids of the error titles and messages.
 */
object ErrorStringResources {
    /**
     * Generic pair, usable when no more specific title and message pair applies.
     */
    val genericErrorTitle: Int = R.string.error_generic_title
    val genericErrorMessage: Int = R.string.error_generic_message
    val noConnectivityTitle: Int = R.string.error_no_connectivity_title
    val noConnectivityMessage: Int = R.string.error_no_connectivity_message
    val callsNotSupportedTitle: Int = R.string.error_calls_not_supported_title
    val callsNotSupportedMessage: Int = R.string.error_calls_not_supported_message
    val emailLinksNotSupportedTitle: Int = R.string.error_email_links_not_supported_title
    val emailLinksNotSupportedMessage: Int = R.string.error_email_links_not_supported_message
    val emailValidationFailedTitle: Int = R.string.error_email_validation_failed_title
    val emailValidationFailedMessage: Int = R.string.error_email_validation_failed_message
    val documentDownloadTitle: Int = R.string.error_document_download_title
    val documentDownloadMessage: Int = R.string.error_document_download_message
    val noDocumentViewerInstalledTitle: Int = R.string.error_no_document_viewer_title
    val noDocumentViewerInstalledMessage: Int = R.string.error_no_document_viewer_message
    val checkDepositInitializationTitle: Int = R.string.error_check_deposit_init_title
    val checkDepositInitializationMessage: Int = R.string.error_check_deposit_init_message
    val unhandledIntentTitle: Int = R.string.error_unhandled_intent_title
    val unhandledIntentMessage: Int = R.string.error_unhandled_intent_message
    /**
     * Only a message id exists for the no-entities case; there is no matching title field.
     */
    val noEntitiesMessage: Int = R.string.error_no_entities_message
    val webViewErrorTitle: Int = R.string.error_web_view_title
    val webViewErrorMessage: Int = R.string.error_web_view_message
    val checkoutPaymentErrorTitle: Int = R.string.error_checkout_payment_title
    val checkoutPaymentErrorMessage: Int = R.string.error_checkout_payment_message
    /**
     * Only a title id is defined for a failed cart payment; no cart payment message field exists
     * here.
     */
    val cartPaymentFailedTitle: Int = R.string.error_cart_payment_failed_title
    val createCartFailedTitle: Int = R.string.error_create_cart_failed_title
    val createCartFailedMessage: Int = R.string.error_create_cart_failed_message
    /**
     * A single id that is neither a title nor a message field.
     */
    val playServicesUnavailable: Int = R.string.error_play_services_unavailable
    /**
     * These four use constant-style names but are ordinary vals like the others, read through the
     * object's getters.
     */
    val INVALID_CREDENTIALS_TITLE: Int = R.string.error_invalid_credentials_title
    val INVALID_CREDENTIALS_MESSAGE: Int = R.string.error_invalid_credentials_message
    val NO_BROWSER_TITLE: Int = R.string.error_no_browser_title
    val NO_BROWSER_MESSAGE: Int = R.string.error_no_browser_message
}
