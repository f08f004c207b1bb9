package navigation

import app.path.BasePath

/**
 * A navigation host's path that also opens what a screen's effects ask for: the expense list is laid out under it,
 * and the check deposit instructions ask it for the camera permission prompt.
 */
abstract class Navigator(hostId: String, parent: BasePath?) : BasePath(hostId, parent) {
    abstract fun showCameraPermissions()
}
