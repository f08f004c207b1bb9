package paging

/**
 * The paging part of a list screen's state: the cursor of the next page (null once the last page is in) and the size
 * of a page.
 */
abstract class PagedState<T>(open val nextCursorPage: T) {
    open val pageSize: Int get() = PAGE_SIZE

    /**
     * The next page is asked for once the last visible row is at most [LOAD_MORE_OFFSET] rows from the end.
     */
    open fun shouldLoadMore(indexOffsetFromEnd: Int): Boolean =
        nextCursorPage != null && indexOffsetFromEnd <= LOAD_MORE_OFFSET

    companion object {
        const val PAGE_SIZE = 20
        const val LOAD_MORE_OFFSET = 5
    }
}
