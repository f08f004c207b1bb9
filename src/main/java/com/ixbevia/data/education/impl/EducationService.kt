package com.ixbevia.data.education.impl

/**
 * Marks an article recommendation read at the backend; answers its uuid.
 */
interface EducationService {
    suspend fun readArticleRecommendation(articleRecommendationUuid: String): String
}
