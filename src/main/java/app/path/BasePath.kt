/*
 * Fixes each node's path once at construction: the parent's path, a slash, then hostId, or hostId
 * alone when there is no parent.
 */
package app.path

abstract class BasePath(hostId: String, parent: BasePath?) {
  val path: String

  init {
    this.path = if (parent != null) parent.path + "/" + hostId else hostId
  }

  companion object {
    const val ROOT_DEPTH = 0
  }
}
