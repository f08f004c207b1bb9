/*
 * A refresh request with a type, an optional event and resource id, and dependency names.
 */
package co.ralsanix.un_components.core.models

data class UNRequestRefresh(
    val type: String,
    val refEvent: String?,
    val dependencies: Array<String>,
    val resourceId: String?
) {
}
