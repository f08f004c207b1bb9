package app.cards.config

import co.ralsanix.un_components.common.models.UNSnapshotProtectionStrategy
import security.SnapshotProtectionSettings

/**
 * Configuration for snapshot protection.
 *
 * @property snapshotProtectionStrategy The strategy used for snapshot protection.
 *
 * @see [UNSnapshotProtectionStrategy]
 */
public class SnapshotProtectionConfig : SnapshotProtectionSettings {
    override var snapshotProtectionStrategy: UNSnapshotProtectionStrategy = UNSnapshotProtectionStrategy.default_()

    /**
     * Stores the strategy and returns this same instance, so setters can be chained when building
     * the config.
     */
    public fun snapshotProtectionStrategy(strategy: UNSnapshotProtectionStrategy): SnapshotProtectionConfig {
        snapshotProtectionStrategy = strategy
        return this
    }
}
