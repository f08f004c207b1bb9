package education

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Article recommendations shown by the dashboard's education widget.
 */
interface EducationRepository {
    fun readArticleRecommendation(articleRecommendationUuid: String): Flow<Resource<String>>

    /** Marks the article recommendation read; its uuid comes back. */
    fun markAsRead(uuid: String): Flow<Resource<String>> = readArticleRecommendation(uuid)
}
