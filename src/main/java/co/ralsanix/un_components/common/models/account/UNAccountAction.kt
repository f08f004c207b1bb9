/*
 * Pairs each account action with a hyphenated string key in value.
 */
package co.ralsanix.un_components.common.models.account

enum class UNAccountAction(val value: String) {
    List("account-list"),
    Menu("account-menu")
}
