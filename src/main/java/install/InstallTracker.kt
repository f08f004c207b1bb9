package install

import android.app.Application
import android.content.Context

/** Install attribution: started with the app, told of push tokens, and asked for this install's id. */
interface InstallTracker {
    fun initialize(application: Application)

    fun recordPushToken(context: Context, token: String)

    fun appsFlyerId(context: Context): String?
}
