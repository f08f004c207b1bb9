/*
 * Makes the SDK's font spec type available as fonts.FontSpec.
 */
package fonts

typealias FontSpec = sdk.fonts.FontSpec
