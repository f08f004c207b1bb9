/*
 * Exposes article recommendation text as a Flow of Resource by wrapping the suspending
 * EducationService lookup in resourceFlow, keyed only by the recommendation UUID.
 */
package com.ixbevia.data.education.impl

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import education.EducationRepository
import kotlinx.coroutines.flow.Flow

class AndroidEducationRepository(private val educationService: EducationService) : EducationRepository {
    override fun readArticleRecommendation(articleRecommendationUuid: String): Flow<Resource<String>> = resourceFlow {
        educationService.readArticleRecommendation(articleRecommendationUuid)
    }
}
