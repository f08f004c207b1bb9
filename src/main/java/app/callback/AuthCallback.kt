/*
 * Two-outcome callback: success delivers a T, failure an Auth0Exception subtype U.
 */
package app.callback

import com.auth0.android.Auth0Exception

public interface AuthCallback<in T, in U : Auth0Exception> {
	public fun onSuccess(result: T)
	public fun onFailure(error: U)
}
