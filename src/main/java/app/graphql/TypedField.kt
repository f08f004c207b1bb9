/*
 * A ResponseField that also carries a class name next to its name.
 */
package app.graphql

class TypedField(name: String, val className: String) : ResponseField(name)
