/*
 * Holds an href and a target as read-only strings, compared by value.
 */
package co.ralsanix.un_components.core.models

data class LinkData(
    val href: String,
    val target: String
)
