/*
 * Exposes help info as a Flow of Resource by running a single HelpInfoService fetch inside
 * resourceFlow.
 */
package com.ixbevia.data.helpinfo.impl.repository

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.helpinfo.impl.service.HelpInfoService
import app.calmelio.data.ProductStateSource
import kotlinx.coroutines.flow.Flow
import app.graphql.operations.HelpInfoQuery

class AndroidHelpInfoRepository(
    private val service: HelpInfoService
) : ProductStateSource {
    override fun observeProducts(): Flow<Resource<HelpInfoQuery.HelpInfo>> = resourceFlow {
        service.getHelpInfo()
    }
}
