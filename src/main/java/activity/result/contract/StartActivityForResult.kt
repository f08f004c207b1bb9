/*
 * Passes the caller's Intent through unchanged as the launch Intent, and wraps the returned result
 * code and optional data Intent in an ActivityResult.
 */
package activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

public class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
