/*
 * Navigation event that carries an Android Intent that has just been received.
 */
package com.ixbevia.app.activities.main

import android.content.Intent

data class NewIntentReceived(val intent: Intent) : NavEvent
