/*
 * Returns a named regex group's text, throwing IllegalArgumentException when that group captured
 * nothing.
 */
package app.deeplink

import kotlin.text.MatchGroupCollection

fun MatchGroupCollection.getRequiredGroup(group: String): String {
  val value = this[group] ?: throw IllegalArgumentException("Missing expected match group $group")
  return value.value
}
