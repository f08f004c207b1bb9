/*
 * Converts a value of type T into V; implementations here return null for input they do not
 * handle.
 */
package app.mapper

import coil.request.Options

interface Mapper<T : Any, V : Any> {
    fun map(data: T, options: Options): V?
}
