/*
 * Enumerates two activity paging modes, each carrying its own string value.
 */
package co.ralsanix.un_components.common.models.activity

enum class UNActivityComponentPaginationType(val value: String) {
    Pagination("pagination"),
    InfiniteScroll("infiniteScroll")
}
