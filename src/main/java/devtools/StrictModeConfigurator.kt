/*
 * Installs Android StrictMode thread and VM policies when run as a Callback. Every detected
 * violation is logged, and a developer-tool flag can add a dialog for thread violations.
 */
package devtools

import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.os.StrictMode.VmPolicy
import app.devtools.Callback
import app.devtools.DeveloperToolPredicate
import com.ixbevia.core.tools.DeveloperTool

internal class StrictModeConfigurator(
    private val devToolFlags: DeveloperToolPredicate,
) : Callback {

    override fun run() {
        // This is a var because penaltyDialog may replace the builder below.
        var threadPolicy = ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
        val vmPolicy = VmPolicy.Builder()
            .detectActivityLeaks()
            .detectCleartextNetwork()
            .detectFileUriExposure()
            .detectContentUriWithoutPermission()
            .detectLeakedClosableObjects()
            .detectLeakedRegistrationObjects()
            .detectLeakedSqlLiteObjects()
            .detectNonSdkApiUsage()
            .penaltyLog()

        // The flag is checked on each run, and the dialog applies only to the thread policy.
        if (devToolFlags.test(DeveloperTool.StrictModePenaltyDialog)) {
            threadPolicy = threadPolicy.penaltyDialog()
        }

        // Neither policy takes effect until it is set here.
        StrictMode.setThreadPolicy(threadPolicy.build())
        StrictMode.setVmPolicy(vmPolicy.build())
    }
}
