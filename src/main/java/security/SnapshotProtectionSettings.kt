/*
 * Holds the snapshot protection strategy the SDK applies; the getter function reads the same
 * mutable property.
 */
package security

import co.ralsanix.un_components.common.models.UNSnapshotProtectionStrategy

/** The SDK's security settings. */
interface SnapshotProtectionSettings {
    var snapshotProtectionStrategy: UNSnapshotProtectionStrategy
}

fun SnapshotProtectionSettings.getSnapshotProtectionStrategy(): UNSnapshotProtectionStrategy = snapshotProtectionStrategy
