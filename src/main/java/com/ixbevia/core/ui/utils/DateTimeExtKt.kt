/*
 * Provides date-time helpers to compare calendar days, format with a pattern, and convert a local
 * time to an offset time in the system zone.
 */
package com.ixbevia.core.ui.utils

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

fun OffsetDateTime.isSameDay(otherDate: OffsetDateTime): Boolean {
    // OffsetDateTime equality compares both the local date-time and the offset, so two values on
    // the same calendar day but with different offsets compare unequal.
    val otherTruncated = otherDate.truncatedTo(ChronoUnit.DAYS)
    val currentTruncated = this.truncatedTo(ChronoUnit.DAYS)

    return currentTruncated == otherTruncated
}

fun OffsetDateTime.formatDateTime(
    format: String = "MM/dd/yy",
    locale: Locale = Locale.getDefault()
): String {
    val formatter = DateTimeFormatter.ofPattern(format, locale)
    return this.format(formatter)
}

public fun LocalDateTime.toSystemOffsetDateTime(): OffsetDateTime {
    return atZone(ZoneId.systemDefault()).toOffsetDateTime()
}
