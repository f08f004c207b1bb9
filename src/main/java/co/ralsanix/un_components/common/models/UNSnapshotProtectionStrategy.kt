package co.ralsanix.un_components.common.models

/** Whether the SDK's screens are kept out of screenshots and the recents preview. */
enum class UNSnapshotProtectionStrategy {
    FullProtection,
    None;

    companion object {
        fun default_(): UNSnapshotProtectionStrategy = FullProtection
    }
}
