/*
 * Contract for streaming banner cards wrapped in Resource and dismissing one banner by its id.
 */
package app.dashboard

import banner.BannerCard
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.Flow

interface BannerRepository {
    suspend fun getBanners(): Flow<Resource<List<BannerCard>>>
    suspend fun dismissBanner(bannerId: String)
}
