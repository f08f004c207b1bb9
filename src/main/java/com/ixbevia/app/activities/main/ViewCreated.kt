/*
 * NavEvent carrying the Intent present at view creation, possibly null.
 */
package com.ixbevia.app.activities.main

import android.content.Intent

internal data class ViewCreated(val intent: Intent?) : NavEvent
