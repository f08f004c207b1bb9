package app.resources

import resources.R

/** String resources of the error screen. */
object ErrorStrings {
    val reload: Int = R.string.reload
    val cancel: Int = R.string.cancel
}
