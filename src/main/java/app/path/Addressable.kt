/*
 * Derives a child path by appending a slash and id, so parent path "a" with id "b" gives "a/b".
 */
package app.path

interface Addressable {
  val id: String
  fun resolvePath(parent: BasePath): String {
    return parent.path + "/" + id
  }
}
