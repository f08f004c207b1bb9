package resources

/** String resources the code reads by name from this holder. */
object StringResources {
    val confirmButtonText: Int = R.string.confirmButtonText
}
