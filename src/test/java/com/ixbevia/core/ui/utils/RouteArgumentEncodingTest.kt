package com.ixbevia.core.ui.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Web-view routes carry their URL as a base64url argument, which must survive the route path. */
class RouteArgumentEncodingTest {
    @Test
    fun urlsRoundTripThroughBase64UrlWithoutPathCharacters() {
        val url = "https://app.example/d/?a=1&b=~x>>?/"
        val encoded = url.encodeBase64Url()
        assertEquals("aHR0cHM6Ly9hcHAuZXhhbXBsZS9kLz9hPTEmYj1-eD4-Py8=", encoded)
        assertFalse(encoded.contains('/') || encoded.contains('+'))
        assertEquals(url, encoded.decodeBase64())
        assertEquals("aGk=", "hi".encodeBase64())
        assertNull("not base64!".decodeBase64())
    }
}
