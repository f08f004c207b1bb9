/*
 * Exposes the SDK's font spec under the shared package's name.
 */
package shared

typealias FontSpec = sdk.fonts.FontSpec
