/*
 * Enum tying each constant to a string value; UNNativePlaceDeserializer matches on that value
 * case-insensitively.
 */
package co.ralsanix.un_components.core.models

enum class UNNativePlace(val value: String) {
    Modal("modal"),
    OverFullScreen("overFullScreen"),
    ContentHeight("contentHeight"),
    Menu("menu");
}
