/*
 * Exposes the snapshot protection settings under the settings package's name.
 */
package settings

typealias SecuritySettings = security.SnapshotProtectionSettings
