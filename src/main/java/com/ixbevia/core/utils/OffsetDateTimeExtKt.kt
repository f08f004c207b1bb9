/*
 * Whole years between the local dates, negative when otherDate is earlier.
 */
package com.ixbevia.core.utils

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

public fun OffsetDateTime.yearsBetween(otherDate: OffsetDateTime): Int =
    ChronoUnit.YEARS.between(toLocalDate(), otherDate.toLocalDate()).toInt()
