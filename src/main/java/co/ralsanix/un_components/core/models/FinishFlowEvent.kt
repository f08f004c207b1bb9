/*
 * Holds a key and a string payload for a finished flow; equality compares both.
 */
package co.ralsanix.un_components.core.models

data class FinishFlowEvent(val key: String, val data: String)
