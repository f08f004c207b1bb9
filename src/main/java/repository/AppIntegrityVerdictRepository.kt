/*
 * Gets an AppIntegrityVerdict by suspending; clear is a plain, non-suspending call.
 */
package repository

import model.AppIntegrityVerdict

interface AppIntegrityVerdictRepository {
    suspend fun getIntegrityVerdict(): AppIntegrityVerdict

    fun clear()
}
