/*
 * Names the resources module's drawable ids IconResources in this package.
 */
package icons

typealias IconResources = resources.R.drawable
