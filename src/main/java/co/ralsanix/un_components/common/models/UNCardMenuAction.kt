package co.ralsanix.un_components.common.models

/** Actions a host can open on the card component's menu (sent to the page by name). */
enum class UNCardMenuAction {
    Freeze,
    AddToWallet,
    ManagePin,
    Replace,
    Report,
    Close
}
