/*
 * Lists three presentation modes; their ordinals run 0 through 2 in declaration order.
 */
package co.ralsanix.un_components.core.models

enum class PresentationMode {
    COVER_INJECTED_HEIGHT,
    INHERIT,
    DEFAULT
}
