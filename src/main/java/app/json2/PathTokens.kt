/*
 * Builds a path as a mixed list of integer indices and string names from parallel scope, name and
 * index arrays, reading only the first stackSize entries.
 */
package app.json2

object PathTokens {
    fun collectPath(
        stackSize: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray,
    ): List<Any> {
        val path = mutableListOf<Any>()
        // Other scope codes and null names add nothing.
        for (i in 0 until stackSize) {
            // Scopes 1 and 2 contribute an index, scopes 3 to 5 contribute a name.
            when (stack[i]) {
                1, 2 -> path += pathIndices[i]
                3, 4, 5 -> {
                    pathNames[i]?.let { path += it }
                }
            }
        }
        return path
    }
}
