/*
 * Maps an optional dependency to its class name; Plaid is the only entry.
 */
package co.ralsanix.un_components.core.models

enum class UNWeakDependency(val className: String) {
    Plaid("com.pelleza.link.OpenPlaidLink");
}
