/*
 * Wraps a single name; as a plain class, two instances compare by identity.
 */
package app.graphql

class NamedRef(val name: String)
