package com.ixbevia.data.education.impl

/**
 * Reads an article recommendation's text from the backend.
 */
interface EducationService {
    suspend fun readArticleRecommendation(articleRecommendationUuid: String): String
}
