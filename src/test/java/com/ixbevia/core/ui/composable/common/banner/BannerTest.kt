/*
 * Checks both ends of the banner path. BannerViewManager turns show and showError calls into
 * BannerEvent values passed to its callback. The Banner composable renders its title and message
 * and calls its dismiss lambda when clicked. Events are recorded in call order, so list positions
 * match the calls.
 */
package com.ixbevia.core.ui.composable.common.banner

import android.content.Context
import testing.ComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.test.core.app.ApplicationProvider
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.Drawables

/** Screens raise banners through the banner manager; the banner shows its texts and reports its dismissal. */
@RunWith(RobolectricTestRunner::class)
class BannerTest {
    @get:Rule
    val compose = ComposeRule()

    @Test
    fun managerTurnsEachRequestIntoOneBannerEvent() {
        val events = mutableListOf<BannerEvent>()
        val manager = BannerViewManager { events += it }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val error = IllegalStateException("boom")

        manager.show(title = "Saved")
        // Both showError forms that take a throwable must give the same ShowErrorBanner, while the
        // call with only a string gives a ShowBanner.
        manager.showError(error, context)
        manager.showError(throwable = error, context = context)
        manager.showError("Could not save")

        val plain = events[0] as ShowBanner
        assertEquals("Saved" to Drawables.bannerIcon, plain.title to plain.icon)
        // A plain banner has no tint, unlike the error banners.
        assertNull(plain.iconTint)
        events.subList(1, 3).forEach {
            it as ShowErrorBanner
            // Error banners carry the throwable itself, together with the error icon and the
            // energy30 tint.
            assertEquals(Triple(error, Drawables.errorIcon, ZbColor.energy30), Triple(it.error, it.icon, it.iconTint))
        }
        val message = events[3] as ShowBanner
        // A string error message still gets the error icon and tint, but the text is carried as
        // the title.
        assertEquals(Triple("Could not save", Drawables.errorIcon, ZbColor.energy30), Triple(message.title, message.icon, message.iconTint))
    }

    @Test
    fun bannerShowsItsTextsAndReportsDismissal() {
        var dismissed = 0
        compose.setContent {
            ZbTheme(isDarkMode = false) {
                Banner(title = "Payment sent", message = "It may take a day", icon = Drawables.bannerIcon, iconTint = null) { dismissed++ }
            }
        }
        compose.onNodeWithTag("Banner-title").assertExists()
        compose.onNodeWithText("Payment sent").assertExists()
        compose.onNodeWithText("It may take a day").assertExists()
        // Finds the only clickable node, the dismiss action; onNode fails if more than one node
        // matches.
        compose.onNode(hasClickAction()).performClick()
        assertTrue(dismissed == 1)
    }
}
