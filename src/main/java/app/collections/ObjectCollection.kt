/*
 * Declares an abstract base for collections whose elements are typed Any, built on Kotlin's
 * read-only Collection interface.
 */
package app.collections

abstract class ObjectCollection : Collection<Any>
