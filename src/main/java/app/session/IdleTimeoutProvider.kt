/*
 * Supplies a fixed idle timeout of 30 minutes, returned as 1800 seconds.
 */
package app.session

import app.serialization2.AuthTokenValues

class IdleTimeoutProvider: AuthTokenValues {
  private var timeoutSeconds: Int = 30 * 60
  override fun getTimeoutSeconds(): Int {
    return timeoutSeconds
  }
}
