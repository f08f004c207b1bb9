/*
 * Single stateless object serving as the error screen's view state.
 */
package app.errorstate

object ErrorViewState
