package com.ixbevia.data.dashboard.impl.repository

import app.dashboard.BannerRepository
import banner.BannerCard
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import session.UserSession
import session.UserSessionRepository
import entitlement.isBannerEligible
import entitlement.isSecondaryBannerHidden
import app.banner2.BannerDismissalStore

class DefaultBannerRepository(
    private val bannerStorage: BannerDismissalStore,
    private val userSessionRepository: UserSessionRepository,
) : BannerRepository {

    override suspend fun getBanners(): Flow<Resource<List<BannerCard>>> {
        // flatMapLatest drops the card flow for an older session once a new session resource
        // arrives, so cards always follow the latest user.
        return userSessionRepository.watchUserSessionData().flatMapLatest { sessionResource ->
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
                        flowOf(Resource.Error(cause = sessionResource.cause))
                    }
                }

                is Resource.Loading -> flowOf(Resource.Loading())
            }
        }
    }

    /**
     * Cards come in a fixed order: the placeholder at the bottom of the stack, then tax services and the
     * business license report on top. Null entitlements count as not
     * eligible, which yields an empty list.
     */
    private fun cardsFor(userSession: UserSession): List<BannerCard> {
        val cards = mutableListOf<BannerCard>()
        val dismissedBanners = bannerStorage.getDismissedBannerIds(userSession.userUuid)

        val bannerEligible = userSession.entitlements?.isBannerEligible() == true
        val secondaryBannerHidden = userSession.entitlements?.isSecondaryBannerHidden() == true

        if (bannerEligible) {
            if (!dismissedBanners.contains(BannerCard.CalmeLio.id)) {
                cards += BannerCard.CalmeLio
            }

            // Secondary also needs eligibility. It is skipped when entitlements hide it or this
            // user dismissed it.
            if (!secondaryBannerHidden && !dismissedBanners.contains(BannerCard.Blr.id)) {
                cards += BannerCard.Blr
            }
        }

        // The placeholder is added only under another card, so an ineligible or fully dismissed user
        // gets an empty list. It goes first: the list draws its last card on top.
        if (cards.isNotEmpty()) {
            cards.add(0, BannerCard.Placeholder())
        }

        return cards
    }

    /**
     * Dismissal is stored under the current session's user id, the same key cardsFor reads.
     */
    override suspend fun dismissBanner(bannerId: String) {
        val userId = userSessionRepository.getUserSessionData().userUuid
        bannerStorage.dismissBanner(userId, bannerId)
    }
}
