package app.sqlite

/**
 * Example: with 5 prior rows, 3 maps to -1 but 6 passes through.
 */
object RowIdFilter {
    /**
     * Returns -1 when rows already existed and [returnedRowId] falls within 0..[prevDbCount];
     * otherwise returns [returnedRowId] unchanged.
     */
    fun filterRowId(prevDbCount: Long, returnedRowId: Long): Long =
        if (prevDbCount > 0 && returnedRowId in 0..prevDbCount) {
            -1L
        } else {
            returnedRowId
        }
}
