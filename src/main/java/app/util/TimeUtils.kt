/*
 * Returns the system wall-clock time in epoch milliseconds.
 */
package app.util

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
