package paging

/**
 * A page of results with the cursor of the next page (null on the last page).
 */
open class PaginatedResponse<T>(
    open val nextCursor: String?,
    open val response: T
)
