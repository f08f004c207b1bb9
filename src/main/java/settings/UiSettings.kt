package settings

import sdk.fonts.FontSpec

/** The look the SDK's components take: theme, language and fonts. */
interface UiSettings {
    val theme: String?
    val language: String?
    val fonts: Map<String, Array<FontSpec>>?
}
