/*
 * Exposes the snapshot protection settings as the SDK's security settings.
 */
package sdksettings

typealias SecuritySettings = security.SnapshotProtectionSettings
