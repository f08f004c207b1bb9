/*
 * Expand and collapse states with their lowercase string values.
 */
package com.ixbevia.core.analytics.model

enum class ElementValue(val value: String) {
    EXPAND("expand"),
    COLLAPSE("collapse")
}
