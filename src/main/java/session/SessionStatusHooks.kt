/*
 * Callbacks for session events; each has an empty default body, so implementers override only the
 * ones they need.
 */
package session

public interface SessionStatusHooks {
  public suspend fun onStart() {}

  public suspend fun onResume() {}

  public suspend fun onError(error: Throwable) {}

  public suspend fun onStop() {}
}
