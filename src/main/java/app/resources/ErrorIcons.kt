package app.resources

import resources.R

/** Drawable resources of the error screen. */
object ErrorIcons {
    val reload: Int = R.drawable.reload
    val error: Int = R.drawable.error_icon
}
