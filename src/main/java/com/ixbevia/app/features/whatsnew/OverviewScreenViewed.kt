/*
 * WhatsNewAction carrying only a CloseType, so equal CloseType values give equal instances.
 */
package com.ixbevia.app.features.whatsnew

data class OverviewScreenViewed(val closeType: CloseType) : WhatsNewAction
