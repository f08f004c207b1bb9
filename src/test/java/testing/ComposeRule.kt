/*
 * Wraps a ComposeContentTestRule and delegates every rule method to it except apply. That override
 * registers ComponentActivity with Robolectric's package manager before the wrapped statement
 * runs.
 */
package testing

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** createComposeRule, with its host activity made known to Robolectric: the app's manifest does not declare it. */
class ComposeRule(private val inner: ComposeContentTestRule = createComposeRule()) : ComposeContentTestRule by inner {
    override fun apply(base: Statement, description: Description): Statement {
        // The inner statement is built first but only evaluated after the registration below,
        // since evaluating it is what launches the activity.
        val statement = inner.apply(base, description)
        return object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                // Only adds the activity if it is not yet known, so repeated tests don't register
                // it twice.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                statement.evaluate()
            }
        }
    }
}
