/*
 * Collects settings for an activity list component: pagination mode, visibility of the title, the
 * filter and back-to-top controls, a query filter and a page size. It implements
 * ActivityComponentState, so the builder itself carries the state. Every setter mutates this
 * instance and returns it, so calls can be chained.
 */
package app.ui.settings

import app.settings.model.ActivityComponentState
import co.ralsanix.un_components.common.models.activity.UNActivityComponentPaginationType

class ActivityComponentPropsBuilder : ActivityComponentState {
    /**
     * Pagination defaults to infinite scroll unless paginationType is called.
     */
    override var paginationType: UNActivityComponentPaginationType = UNActivityComponentPaginationType.InfiniteScroll
    override var hideBackToTop: Boolean = false
    override var hideFilterButton: Boolean = false
    override var hideTitle: Boolean = false
    /**
     * Both optional values start null, which means not set. Their setters accept null to reset
     * them.
     */
    override var queryFilter: String? = null
    override var transactionsPerPage: Int? = null

    fun hideBackToTop(hideBackToTop: Boolean): ActivityComponentPropsBuilder {
        this.hideBackToTop = hideBackToTop
        return this
    }

    fun hideFilterButton(hideFilterButton: Boolean): ActivityComponentPropsBuilder {
        this.hideFilterButton = hideFilterButton
        return this
    }

    fun hideTitle(hideTitle: Boolean): ActivityComponentPropsBuilder {
        this.hideTitle = hideTitle
        return this
    }

    fun paginationType(paginationType: UNActivityComponentPaginationType): ActivityComponentPropsBuilder {
        this.paginationType = paginationType
        return this
    }

    fun queryFilter(queryFilter: String?): ActivityComponentPropsBuilder {
        this.queryFilter = queryFilter
        return this
    }

    fun transactionsPerPage(transactionsPerPage: Int?): ActivityComponentPropsBuilder {
        this.transactionsPerPage = transactionsPerPage
        return this
    }
}
