/*
 * Two pagination modes, each mapped to a fixed string held in value.
 */
package co.ralsanix.un_components.common.models.multipleCards

enum class UNMultipleCardsComponentPaginationType(val value: String) {
    Pagination("pagination"),
    InfiniteScroll("infiniteScroll")
}
