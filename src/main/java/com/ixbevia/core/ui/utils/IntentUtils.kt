package com.ixbevia.core.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {
    /**
     * [intent] set to open this app's page in the store.
     */
    fun createIntent(context: Context, intent: Intent): Intent =
        intent.setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("market://details?id=${context.packageName}"))
}
