/*
 * Action the view model logs: BACK calls appMenuOpened, DISMISS dashboardClosed.
 */
package com.ixbevia.app.features.whatsnew

data class DetailsScreenViewed(val closeType: CloseType) : WhatsNewAction
