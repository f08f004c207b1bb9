/*
 * Stateless singleton Action with no data, so every use shares one instance.
 */
package events

object Dismissed : Action
