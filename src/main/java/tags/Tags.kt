/*
 * Names a string-to-string map as the tags type callers use.
 */
package tags

typealias Tags = Map<String, String>
