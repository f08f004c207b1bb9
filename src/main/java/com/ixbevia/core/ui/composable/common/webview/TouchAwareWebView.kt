package com.ixbevia.core.ui.composable.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView

/**
 * WebView that keeps its parents from intercepting touch events once a touch starts.
 */
@SuppressLint("ClickableViewAccessibility")
class TouchAwareWebView(context: Context) : WebView(context) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Don't allow anything to intercept the touch events on the WebView
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Set only on ACTION_DOWN, because Android clears this flag at each gesture's start
            // and end, so every new touch must set it again.
            requestDisallowInterceptTouchEvent(true)
        }
        // The event still gets WebView's normal handling for scrolling and taps.
        return super.onTouchEvent(event)
    }
}
