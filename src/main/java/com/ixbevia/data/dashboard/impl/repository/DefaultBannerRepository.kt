package com.ixbevia.data.dashboard.impl.repository

import app.dashboard.BannerRepository
import cards.BannerCard
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import session.UserSession
import session.UserSessionRepository
import app.banner2.BannerDismissalStore

class DefaultBannerRepository(
    private val bannerStorage: BannerDismissalStore,
    private val userSessionRepository: UserSessionRepository,
) : BannerRepository {

    override suspend fun getBannerCards(): Flow<Resource<List<BannerCard>>> {
        // flatMapLatest drops the card flow for an older session once a new session resource
        // arrives, so cards always follow the latest user.
        return userSessionRepository.observeSession().flatMapLatest { sessionResource ->
            when (sessionResource) {
                is Resource.Success -> {
                    val bannerList = cardsFor(sessionResource.data)
                    resourceFlow { bannerList.toList() }
                }

                // An error that still carries session data is handled like a success
                is Resource.Error -> {
                    val sessionData = sessionResource.data
                    if (sessionData != null) {
                        val bannerList = cardsFor(sessionData)
                        resourceFlow { bannerList.toList() }
                    } else {
                        flowOf(Resource.Error(throwable = sessionResource.throwable))
                    }
                }

                is Resource.Loading -> flowOf(Resource.Loading())
            }
        }
    }

    /**
     * Cards come in a fixed order: Primary, Secondary, Generic. Null entitlements count as not
     * eligible, which yields an empty list.
     */
    private fun cardsFor(userSession: UserSession): List<BannerCard> {
        val cards = mutableListOf<BannerCard>()
        val dismissedBanners = bannerStorage.getDismissedBannerIds(userSession.userId)

        val bannerEligible = userSession.entitlements?.isBannerEligible() == true
        val secondaryBannerHidden = userSession.entitlements?.isSecondaryBannerHidden() == true

        if (bannerEligible) {
            if (!dismissedBanners.contains(BannerCard.PrimaryBanner().id)) {
                cards += BannerCard.PrimaryBanner()
            }

            // Secondary also needs eligibility. It is skipped when entitlements hide it or this
            // user dismissed it.
            if (!secondaryBannerHidden && !dismissedBanners.contains(BannerCard.SecondaryBanner().id)) {
                cards += BannerCard.SecondaryBanner()
            }
        }

        // Generic is appended only after another card, so an ineligible or fully dismissed user
        // gets an empty list.
        if (cards.isNotEmpty()) {
            cards += BannerCard.GenericBanner()
        }

        return cards
    }

    /**
     * Dismissal is stored under the current session's user id, the same key cardsFor reads.
     */
    override suspend fun setBannerClosed(bannerId: String) {
        val userId = userSessionRepository.getSession().userId
        bannerStorage.dismissBanner(userId, bannerId)
    }
}
