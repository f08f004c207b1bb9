/*
 * Checks which web-view links are handed out of the app. AccountantUriFilter matches one host and
 * its subdomains regardless of case, and AcceptedUrlTypes recognises only lower-case tel and
 * mailto schemes.
 */
package com.ixbevia.core.ui.utils

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which links inside a web view leave the app. */
@RunWith(RobolectricTestRunner::class)
class WebLinkRulesTest {
    private val filter = AccountantUriFilter()

    @Test
    fun accountantHostAndItsSubdomainsGoToAnExternalApp() {
        assertTrue(filter.matches(Uri.parse("https://1800accountant.com/terms")))
        assertTrue(filter.matches(Uri.parse("https://WWW.1800Accountant.com/")))
        // A host that only ends with the name, without a dot before it, does not match.
        assertFalse(filter.matches(Uri.parse("https://x1800accountant.com/")))
        assertFalse(filter.matches(Uri.parse("mailto:someone@example.com")))
    }

    @Test
    fun onlyLowerCaseMailAndPhoneLinksAreAccepted() {
        assertEquals(AcceptedUrlTypes.TEL, AcceptedUrlTypes.findTypeForUrl("tel:5551234"))
        assertTrue(AcceptedUrlTypes.isAcceptedUrl("mailto:a@example.com"))
        // The scheme check is case-sensitive, unlike the host check above.
        assertNull(AcceptedUrlTypes.findTypeForUrl("MAILTO:a@example.com"))
    }
}
