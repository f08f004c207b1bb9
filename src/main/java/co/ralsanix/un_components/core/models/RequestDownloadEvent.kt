/*
 * Holds the fields of a download request; all five are vars, so editing any of them changes
 * equality and hashCode.
 */
package co.ralsanix.un_components.core.models

data class RequestDownloadEvent(
    var url: String,
    var accessToken: String,
    var fileType: String,
    var responseType: String,
    var fileName: String
)
