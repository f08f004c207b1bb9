/*
 * Exposes the app design system's theme under this package's name.
 */
package theme

typealias ZbTheme = app.design.theme.ZbTheme
