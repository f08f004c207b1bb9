package com.ixbevia.core.auth

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionController

/**
 * Observes authentication failures and triggers a session reset.
 */
class AuthFailureObserver(private val sessionManager: SessionController) {
    /**
     * This scope belongs to the whole process, so a reset launched here is not cancelled when a
     * screen is destroyed.
     */
    private val scope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Called when authentication fails.
     * Resets the session on the process lifecycle scope.
     */
    fun onAuthenticationFailure(): Job {
        // Returns without waiting for the reset; join the Job to wait for it.
        return scope.launch {
            sessionManager.reset()
        }
    }

}
