/*
 * Holds a key and a string payload; it has the same shape as FinishFlowEvent but is a separate
 * type.
 */
package co.ralsanix.un_components.core.models

data class SharedEvent(val key: String, val data: String)
