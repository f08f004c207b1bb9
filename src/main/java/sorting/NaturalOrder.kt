package sorting

private val chunks = Regex("\\d+|\\D+")

/**
 * Compares two strings in natural order: runs of digits by their number, so "Entity 2" sorts
 * before "Entity 10"; other text case-insensitively.
 */
fun compareNatural(a: String, b: String): Int {
    val left = chunks.findAll(a).map { it.value }.toList()
    val right = chunks.findAll(b).map { it.value }.toList()
    for (i in 0 until minOf(left.size, right.size)) {
        val l = left[i]
        val r = right[i]
        val result = if (l[0].isDigit() && r[0].isDigit()) {
            l.toBigInteger().compareTo(r.toBigInteger())
        } else {
            l.compareTo(r, ignoreCase = true)
        }
        if (result != 0) return result
    }
    return left.size - right.size
}
