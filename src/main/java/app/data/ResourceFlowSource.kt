/*
 * Declares a suspending fetch returning a flow of resource-wrapped nullable timelines.
 */
package app.data

import app.zen.FormationTimeline
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface ResourceFlowSource {

    suspend fun fetch(): Flow<Resource<FormationTimeline?>>
}
