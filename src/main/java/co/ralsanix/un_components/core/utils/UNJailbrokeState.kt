/*
 * An enum with three states, where only Jailbroke reports isJailbroke as true.
 */
package co.ralsanix.un_components.core.utils

enum class UNJailbrokeState {
    Unknown, Jailbroke, NotJailbroke;

    val isJailbroke: Boolean get() = when (this) {
        Unknown -> false
        Jailbroke -> true
        NotJailbroke -> false
    }
}
