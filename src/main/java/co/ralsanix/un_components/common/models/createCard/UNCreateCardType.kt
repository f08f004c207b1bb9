/*
 * Two card kinds, each paired with a fixed lowercase string in paramName.
 */
package co.ralsanix.un_components.common.models.createCard

enum class UNCreateCardType(val paramName: String) {
    Virtual("virtual"),
    Physical("physical"),
}
