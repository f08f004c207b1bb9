/*
 * Singleton Action with no fields, so all references share the one instance.
 */
package events

object Idle : Action
