package app.calmelio.data

import app.graphql.operations.HelpInfoQuery
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Reactive source of help info state that can be observed over time.
 */
interface ProductStateSource {
    /**
     * Collect to receive updates; each emitted value is wrapped in Resource.
     */
    fun observeProducts(): Flow<Resource<HelpInfoQuery.HelpInfo>>
}
