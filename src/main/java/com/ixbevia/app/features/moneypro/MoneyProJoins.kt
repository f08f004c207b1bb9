package com.ixbevia.app.features.moneypro

import android.content.Context
import androidx.navigation.NavHostController
import app.deeplink.DeeplinkRepository
import app.deeplink.DeeplinkSignal
import app.expenses.ExpenseRepository
import app.net.uri.withPath
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.mapResourceFlow
import com.ixbevia.core.ui.composable.common.banner.BannerDisplay
import config.AppEnvironment
import expensemodel.ExpenseOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import session.UserSession
import session.UserSessionRepository

/*
 * The members the money pro screen and view model call, joined to the app's classes.
 */

fun MoneyProViewModel.getState(): StateFlow<MoneyProState> = state

fun MoneyProViewModel.getEvents(): Flow<MoneyProEffect> = events

/**
 * Handles one effect on the graph's [navController]: error effects show an error banner, the rest go through
 * [MoneyProEffectCollector].
 */
internal suspend fun MoneyProEffect.handle(
    navController: NavHostController,
    graph: MoneyProDestinations.Graph,
    bannerManager: BannerDisplay,
    context: Context,
) {
    if (this is ErrorEffect) {
        bannerManager.showError(error, context)
    } else {
        MoneyProEffectCollector<MoneyProEffect>(navController, graph, bannerManager, context).emit(this)
    }
}

internal fun DeeplinkRepository.signals(): Flow<DeeplinkSignal?> = signals

/** The signal has been acted on: it is cleared. */
internal fun DeeplinkRepository.consume() = reset()

/** The expenses, each with its review status. */
internal fun ExpenseRepository.observeExpenses(): Flow<Resource<ExpenseOptions>> =
    getAllExpenses().mapResourceFlow(ExpenseOptions::from)

internal suspend fun UserSessionRepository.getUserSession(): UserSession = getUserSessionData()

/** The base path of the session's business on the web app; null when the session has no business. */
internal val UserSession.url: String?
    get() = businessEntityUuid.takeIf { it.isNotBlank() }?.let { "/businesses/$it" }

/** Addresses of pages on this environment's web app. */
internal class WebPages(private val environment: AppEnvironment) {
    /** The page at [path], on the web app's host. */
    fun build(path: String): String = environment.withPath(path)
}

internal fun AppEnvironment.urls(): WebPages = WebPages(this)
