package app.sizes

import t2.WebVersioningStrategy

object DefaultSizeHolder {
	/**
	 * Created once, when the object is first accessed, and shared by all callers.
	 */
	val defaultSize: WebVersioningStrategy = WebVersioningStrategy.MajorMinorVersion(2, 2)
}
