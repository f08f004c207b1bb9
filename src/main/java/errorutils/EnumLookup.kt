package errorutils

/**
 * The entry whose name is [name], or null when there is none.
 */
fun <E : Enum<E>> List<E>.findErrorCode(name: String?): E? = firstOrNull { it.name == name }
