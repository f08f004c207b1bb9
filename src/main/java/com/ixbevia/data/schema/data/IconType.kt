/*
 * Lists the icon kinds: four named ones plus an UNKNOWN value.
 */
package com.ixbevia.data.schema.data

enum class IconType {
    CALENDAR_TODAY,
    CASES,
    GAVEL,
    SECURITY,
    UNKNOWN,
}
