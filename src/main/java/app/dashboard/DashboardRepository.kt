/*
 * Declares the dashboard data contract, where every method returns a Flow of Resource values for
 * one slice of dashboard data and takes a refresh flag. watchDashboard returns a single
 * DashboardQuery.Data, with one Boolean per section. All of those section flags default to true,
 * and refresh defaults to false. fetchWidgetData is the only method that is not a suspend
 * function.
 */
package app.dashboard

import model.EducationArticleDto
import banking.BankingWidgetData
import calendar.Business
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow
import app.zen.FormationTimeline
import app.zen.ZenDocument
import app.graphql.operations.DashboardQuery
import app.product.CalsaNex

interface DashboardRepository {

    /**
     * The list is nullable inside the Resource, so a null payload can be told apart from an empty
     * list.
     */
    suspend fun getProductSuites(refresh: Boolean): Flow<Resource<List<Business>?>>

    suspend fun getTimeline(refresh: Boolean): Flow<Resource<BankingWidgetData?>>

    suspend fun getAccountSummary(refresh: Boolean): Flow<Resource<CalsaNex?>>

    /**
     * Callers can leave out sections they don't need by passing false for them.
     */
    suspend fun watchDashboard(
        loadCalsaNex: Boolean = true,
        loadTimeline: Boolean = true,
        loadDocuments: Boolean = true,
        loadBankAccount: Boolean = true,
        loadBankCustomerAddress: Boolean = true,
        loadCompliance: Boolean = true,
        refresh: Boolean = false
    ): Flow<Resource<DashboardQuery.Data>>

    suspend fun getBankAccount(refresh: Boolean): Flow<Resource<FormationTimeline?>>

    suspend fun getDocuments(refresh: Boolean): Flow<Resource<List<ZenDocument>?>>

    /** The education widget's articles; a refresh skips the cache. */
    fun fetchWidgetData(refresh: Boolean): Flow<Resource<List<EducationArticleDto>>>
}
