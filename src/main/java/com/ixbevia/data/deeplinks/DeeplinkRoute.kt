/*
 * Names the fixed set of destinations a deep link can be routed to.
 */
package com.ixbevia.data.deeplinks

enum class DeeplinkRoute {
    BANKING,
    COMPLIANCE,
    DOCUMENT_CENTER,
    EXPENSE_LIST,
    FORMATION_TRACKER,
    IN_PROGRESS,
    PENDING_EXPENSES,
    PRODUCTS,
    PRODUCT,
    PRODUCT_ITEM,
    ORDER_HISTORY;
}
