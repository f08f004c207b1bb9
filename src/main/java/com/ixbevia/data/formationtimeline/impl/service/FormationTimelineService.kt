/*
 * Declares the source of a formation timeline flow for a given business entity UUID.
 */
package com.ixbevia.data.formationtimeline.impl.service

import app.zen.FormationTimeline
import kotlinx.coroutines.flow.Flow

interface FormationTimelineService {
    suspend fun getFormationTimeline(businessEntityUuid: String): Flow<FormationTimeline?>
}
