/*
 * Declares no members beyond what ArrayUtils provides.
 */
package app.util.arrays

class ArrayUtilsImpl : ArrayUtils()
