/*
 * Contract for compliance calendar data. The observe functions stream a single Business event
 * selected by entity and event uuid, while the suspend load functions return a flow of an entity's
 * scorecard. Every emitted value is wrapped in Resource.
 */
package app.compliance.repository

import app.scoring.BusinessScorecard
import calendar.Business
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface ComplianceEventRepository {

    public fun observeCalendarEvents(businessEntityUuid: String, eventUuid: String): Flow<Resource<Business>>

    public suspend fun loadCalendarEvents(businessEntityUuid: String): Flow<Resource<BusinessScorecard>>

    public fun observeCalendarEventDetails(businessEntityUuid: String, eventUuid: String): Flow<Resource<Business>>

    public suspend fun loadCalendarEventDetails(businessEntityUuid: String): Flow<Resource<BusinessScorecard>>
}
