/*
 * Copies a context map into a new map holding the same entries.
 */
package contextdata

object ContextMaps {
    fun normalize(map: Map<String, String>): Map<String, String> = map.toMap()
}
