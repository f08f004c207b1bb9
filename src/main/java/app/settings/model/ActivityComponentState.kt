/*
 * Mutable settings for an activity component: hide flags, the pagination type, and an optional
 * page size and query filter.
 */
package app.settings.model

import co.ralsanix.un_components.common.models.activity.UNActivityComponentPaginationType

interface ActivityComponentState {
    var hideTitle: Boolean
    var hideFilterButton: Boolean
    var hideBackToTop: Boolean
    var paginationType: UNActivityComponentPaginationType
    var transactionsPerPage: Int?
    var queryFilter: String?
}
