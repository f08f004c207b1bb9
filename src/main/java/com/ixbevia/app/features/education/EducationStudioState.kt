package com.ixbevia.app.features.education

/**
 * The web view shows once a page address is known; error and loading are drawn over it.
 */
data class EducationStudioState(
    val url: String = "",
    val error: Throwable? = null,
    val isLoading: Boolean = false,
) {
    val showWebView: Boolean
        get() = url.isNotEmpty()
}
