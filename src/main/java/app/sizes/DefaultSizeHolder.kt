/*
 * Holds one shared WebVersioningStrategy value, built once as MajorMinorVersion(2, 2).
 */
package app.sizes

import app.versioning.WebVersioningStrategy

object DefaultSizeHolder {
	val defaultSize: WebVersioningStrategy = WebVersioningStrategy.MajorMinorVersion(2, 2)
}
