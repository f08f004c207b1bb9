/*
 * Exercises the document view models (list, action sheet, center, native viewer and web viewer)
 * against StubBackend data, sharing one FeatureGraph and one analytics wrapper per test. The tests
 * cover browsing with sort, filter, refresh and a layout choice that a new view model sees. They
 * also cover opening a document through a chooser or the viewer, bookmarking from three places,
 * and sharing through the app's file provider. Failures are injected with StubBackend.fail, and
 * the tests check recovery or the error effect. State is awaited by polling with until, and effect
 * flows are recorded by background collectors.
 */
package com.ixbevia.feature.documents

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.lifecycle.SavedStateHandle
import app.analytics.documents.AvoDocumentAnalytics
import app.documents.FilterOption
import app.graphql.operations.DocumentQuery
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.data.documents.model.DocumentListViewType
import com.ixbevia.feature.FeatureGraph
import com.ixbevia.feature.documents.ui.documentaction.CloseActionMenu
import com.ixbevia.feature.documents.ui.documentaction.DocumentActionEffect
import com.ixbevia.feature.documents.ui.documentaction.DocumentActionViewModel
import com.ixbevia.feature.documents.ui.documentaction.OnBookmarkActionClicked
import com.ixbevia.feature.documents.ui.documentaction.OnFavoriteDocument
import com.ixbevia.feature.documents.ui.documentaction.OnShareActionClicked
import com.ixbevia.feature.documents.ui.documentaction.ShareFileEffect
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterRoute
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterViewModel
import com.ixbevia.feature.documents.ui.documentcenter.OpenDocumentViewer
import com.ixbevia.feature.documents.ui.documentcenter.Route
import com.ixbevia.feature.documents.ui.documentlist.BookmarkDocument
import com.ixbevia.feature.documents.ui.documentlist.BusinessRecordDocumentListViewModel
import com.ixbevia.feature.documents.ui.documentlist.ChangeDocumentItemViewType
import com.ixbevia.feature.documents.ui.documentlist.DocumentListViewState
import com.ixbevia.feature.documents.ui.documentlist.FilterOptionClicked
import com.ixbevia.feature.documents.ui.documentlist.PullToRefresh
import com.ixbevia.feature.documents.ui.documentlist.ReloadDocuments
import com.ixbevia.feature.documents.ui.documentlist.SortOptionClicked
import com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerViewModel
import com.ixbevia.feature.documents.ui.documentviewer.ReloadDocumentInfo
import com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.LaunchDocumentViewerChooser
import com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.NativeDocumentViewerEffect
import com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.NativeDocumentViewerViewModel
import com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.ShowErrorBanner
import com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.StartWatchingSignaler
import com.ixbevia.feature.documents.utils.DocumentScreen
import com.ixbevia.feature.until
import com.ixbevia.testing.StandIn
import com.ixbevia.testing.StubBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The documents' rules and failures through the documents view models, on the app's data against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DocumentJobsTest {
    /**
     * Ids of two seeded documents: the test expects articles to be titled "Articles of
     * Organization", and ein to have the file name "ein-confirmation.pdf".
     */
    private val articles = "d1000000-0000-4000-8000-000000000001"
    private val ein = "d1000000-0000-4000-8000-000000000002"

    @get:Rule
    val standIn = StandIn()

    private val graph by lazy { FeatureGraph() }
    /**
     * One analytics instance is passed to every view model, so graph.sent() sees the events from
     * all of them.
     */
    private val analytics by lazy { AvoDocumentAnalytics(graph.avo) }

    private fun list() = BusinessRecordDocumentListViewModel(graph.documents, analytics)
    /**
     * Polls until the list has documents and is neither on the loading screen nor refreshing, then
     * returns that snapshot of the state.
     */
    private suspend fun BusinessRecordDocumentListViewModel.loaded(): DocumentListViewState {
        until { getState().value.run { documents != null && !loadingScreen && !isPullToRefresh } }
        return getState().value
    }
    /**
     * Throws if documents is null, so callers use it only once loading has finished.
     */
    private fun DocumentListViewState.titles() = documents!!.map { it.title }

    /**
     * The SavedStateHandle carries the uuid, category and screen keys under which the action
     * sheet's arguments are supplied, and the business is the stub owner's.
     */
    private fun action(uuid: String) = DocumentActionViewModel(graph.app, analytics, graph.documents,
        SavedStateHandle(mapOf("document_uuid" to uuid, "document_category" to DocumentCategory.business_record,
            "document_screen" to DocumentScreen.LIST)), StubBackend.OWNER_BUSINESS)

    /**
     * Returns a live list that grows as the flow emits. The unconfined dispatcher starts the
     * collection at once, and backgroundScope cancels it when the test ends.
     */
    private fun <T> TestScope.collected(flow: Flow<T>) = mutableListOf<T>().also { seen ->
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { flow.collect { seen += it } }
    }

    @Test
    fun browseSortsFiltersRemembersTheLayoutAndReloads() = runTest {
        // The list query fails first, so the test can see the missing-documents error and then the
        // ReloadDocuments recovery.
        StubBackend.fail("DocumentList")
        val vm = list()
        until { vm.getState().value.exceptionIfDocumentsMissing != null }
        vm.processEvent(ReloadDocuments)
        val first = vm.loaded()
        // The default order is the seeded documents newest first, with four of the five unread.
        assertEquals(listOf("Service of Process", "Statement of Information", "Operating Agreement",
            "EIN Confirmation Letter", "Articles of Organization"), first.titles())
        assertEquals(4, first.totalUnreadDocuments)

        // Sorting by title puts "Articles of Organization" first, which is what the next line
        // waits for.
        vm.processEvent(SortOptionClicked(first.sortOptions.single { it.valueName == "Title" }))
        until { vm.getState().value.titles().first() == "Articles of Organization" }
        // The Favorites filter leaves only the articles document, which the test expects to be the
        // one seeded favorite.
        vm.processEvent(FilterOptionClicked(FilterOption.Favorites, "Favorites"))
        until { vm.getState().value.titles() == listOf("Articles of Organization") }
        vm.processEvent(PullToRefresh)
        // The refresh flag is already set straight after the event; loaded() then waits for it to
        // clear, and the Favorites filter is still applied after the refresh.
        assertTrue(vm.getState().value.isPullToRefresh)
        assertEquals(listOf("Articles of Organization"), vm.loaded().titles())

        vm.processEvent(ChangeDocumentItemViewType("ic_grid_view", ElementStyle.ICON))
        assertTrue(vm.getState().value.isGridLayout)
        // A new view model opens in grid layout, which shows the layout choice is kept outside the
        // first view model.
        val again = list()
        until { again.getState().value.documentItemViewType == DocumentListViewType.Grid }
        assertTrue(graph.sent().containsAll(listOf("trackButtonTapped", "trackRedirect")))
    }

    @Test
    fun openDownloadsForTheChooserAndFallsBackToTheViewer() = runTest {
        // Registers a PDF handler with Robolectric's package manager, so opening a PDF can go to a
        // chooser.
        shadowOf(graph.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setType("application/pdf"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "reader"; name = "reader.Main" } })
        // Both view models share graph.viewer; the test expects the center's open event to come
        // out as an effect of the native view model.
        val native = NativeDocumentViewerViewModel(graph.documents, graph.viewer)
        val center = DocumentCenterViewModel(graph.viewer, SavedStateHandle())
        val effects = collected(native.effects)
        val routes = collected(center.eventFlow)
        // The native model starts watching before the first open, so its effect is not missed.
        native.processEvent(StartWatchingSignaler)
        center.onEvent(OpenDocumentViewer(graph.app, articles, DocumentCategory.business_record, "articles-of-organization.pdf"))
        until { effects.isNotEmpty() }
        // The chooser's URI points at the app's own file provider authority.
        val chooser = effects.single() as LaunchDocumentViewerChooser
        assertEquals("com.ixbevia.app.provider", chooser.uri.authority)

        // When the view-URL request fails, the native path emits ShowErrorBanner as its second
        // effect.
        StubBackend.fail("ViewDocumentUrl")
        center.onEvent(OpenDocumentViewer(graph.app, ein, DocumentCategory.business_record, "ein-confirmation.pdf"))
        until { effects.size == 2 }
        assertTrue(effects.last() is ShowErrorBanner)

        // Only a PDF handler is registered, so the .docx open is expected to route to the in-app
        // DocumentViewer instead of a chooser.
        center.onEvent(OpenDocumentViewer(graph.app, ein, DocumentCategory.business_record, "ein-confirmation.docx"))
        until { routes.isNotEmpty() }
        assertEquals(Route(DocumentCenterRoute.DocumentViewer.WithArgs(DocumentCategory.business_record, ein)), routes.single())

        // The viewer model loads as soon as it is built, so it first lands in the exception state;
        // the test expects ReloadDocumentInfo to succeed after that.
        StubBackend.fail("ViewDocumentUrl", times = 4)
        val viewer = DocumentViewerViewModel(analytics, graph.documents, graph.errors,
            SavedStateHandle(mapOf("document_category" to DocumentCategory.business_record, "document_uuid" to ein)))
        until { viewer.uiState.value.exception != null }
        viewer.processEvent(ReloadDocumentInfo)
        until { viewer.uiState.value.viewUrl != null }
        // The file name still comes back as the PDF name from the backend, even though the last
        // open used the .docx name.
        assertTrue(viewer.uiState.value.viewUrl!!.endsWith("/files/$ein?urlType=viewer"))
        assertEquals("ein-confirmation.pdf", viewer.uiState.value.fileName)
    }

    /**
     * Asks the server on each call, skipping the normalized cache, so the result shows the
     * backend's bookmark state after each action; dataOrThrow throws if the response has errors.
     */
    private suspend fun bookmarked(uuid: String) = graph.client.query(DocumentQuery(StubBackend.OWNER_BUSINESS, uuid))
        .fetchPolicy(FetchPolicy.NetworkOnly).execute().dataOrThrow().document.zenDocument.isBookmarked

    @Test
    fun bookmarkFromTheListTheViewerAndTheActionSheet() = runTest {
        val vm = list()
        vm.loaded()
        vm.processEvent(BookmarkDocument(ein))
        // runBlocking lets the suspending query run inside the polling condition.
        until { runBlocking { bookmarked(ein) } }

        val viewer = DocumentViewerViewModel(analytics, graph.documents, graph.errors,
            SavedStateHandle(mapOf("document_category" to DocumentCategory.business_record, "document_uuid" to articles)))
        // Fully qualified because the list's BookmarkDocument is imported under the same name. The
        // articles document starts bookmarked, so this call toggles it off.
        viewer.processEvent(com.ixbevia.feature.documents.ui.documentviewer.BookmarkDocument(articles))
        until { runBlocking { !bookmarked(articles) } }

        val sheet = action(ein)
        val effects = collected(sheet.effects)
        // The sheet is for ein, bookmarked earlier in this test, so tapping bookmark emits
        // OnFavoriteDocument with false (unbookmark).
        until { sheet.state.value.isBookmarked }
        sheet.processEvent(OnBookmarkActionClicked("Bookmark"))
        assertEquals(OnFavoriteDocument(false, ein), effects.single())
    }

    @Test
    fun shareDownloadsTheFileThroughTheAppsProviderOrClosesOnFailure() = runTest {
        val sheet = action(articles)
        val effects = collected<DocumentActionEffect>(sheet.effects)
        sheet.processEvent(OnShareActionClicked("Share"))
        until { effects.isNotEmpty() }
        val share = effects.single() as ShareFileEffect
        assertEquals("com.ixbevia.app.provider", share.uri.authority)
        assertEquals("Articles of Organization", share.document.title)
        // Reads the shared file back through the content resolver; its text after the first "<p>"
        // starts with "Filed".
        assertEquals("Filed", graph.app.contentResolver.openInputStream(share.uri)!!.reader().readText().substringAfter("<p>").take(5))

        StubBackend.fail("ViewDocumentUrl")
        sheet.processEvent(OnShareActionClicked("Share"))
        until { effects.size == 2 }
        // A failed download closes the menu with its cause attached and clears shareLoading, so
        // the sheet is not left spinning.
        assertTrue((effects.last() as CloseActionMenu).cause != null)
        assertFalse(sheet.state.value.shareLoading)
    }
}
