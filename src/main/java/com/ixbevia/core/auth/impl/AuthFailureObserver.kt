/*
 * Resets the session after an authentication failure by launching SessionController.reset on the
 * process-wide lifecycle scope, so no screen owns the reset; the returned Job lets callers wait
 * for it or cancel it.
 */
package com.ixbevia.core.auth.impl

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionController

/**
 * Resets the session when authentication fails.
 */
class AuthFailureObserver(private val sessionManager: SessionController) {
    private val scope = ProcessLifecycleOwner.get().lifecycleScope

    fun onAuthenticationFailure(): Job {
        return scope.launch {
            sessionManager.reset()
        }
    }
}
