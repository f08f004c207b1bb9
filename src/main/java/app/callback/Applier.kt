/*
 * Declares a one-method sink for a value; `in T` lets implementations be used contravariantly.
 */
package app.callback

public interface Applier<in T> {
	public fun apply(value: T)
}
