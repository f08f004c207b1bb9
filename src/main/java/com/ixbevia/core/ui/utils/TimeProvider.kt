/*
 * Clock abstraction; throttleBefore reads timestamps through it, defaulting to
 * System.currentTimeMillis.
 */
package com.ixbevia.core.ui.utils

interface TimeProvider {
    fun currentTimeMillis(): Long
}
