package session

import android.content.Context

/** The session controller under the name the login landing view model uses; its login is the controller's start. */
typealias SessionManager = SessionController

suspend fun SessionController.login(context: Context?) = start(requireNotNull(context))
