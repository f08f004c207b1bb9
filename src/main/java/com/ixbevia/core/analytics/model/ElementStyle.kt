/*
 * Element styles, each paired with the lowercase string held in value.
 */
package com.ixbevia.core.analytics.model

enum class ElementStyle(val value: String) {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    TERTIARY("tertiary"),
    WARNING("warning"),
    MEDIUM("medium"),
    SMALL("small"),
    ICON("icon");
}
