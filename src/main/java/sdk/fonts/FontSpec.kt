package sdk.fonts

/** A font face the web components use: its weight and its files under the app's assets. */
data class FontSpec(val fontWeight: Int, val sources: List<FontSource>)

data class FontSource(val fileRelativePath: String, val format: String? = null)
