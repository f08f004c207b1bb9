package app.error

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.ixbevia.core.errors.AlertType
import com.ixbevia.core.errors.zb.ZBError

/** This data class holds the title, message and alert type of an error to be shown. */
data class RenderableErrorMessage(
    val title: String,
    val message: String,
    val alertType: AlertType
) {
    /**
     * Default title and message resources, used for any throwable that is not a ZBError.
     */
    companion object {
        val titleResId: Int = ErrorStringResources.genericErrorTitle
        val messageResId: Int = ErrorStringResources.genericErrorMessage

        // region Factories
        @Composable
        /**
         * This function is used to convert a throwable class into a RenderableErrorMessage object.
         *
         * If the throwable conforms to [ZBError] we ask it for its renderable objects.
         * If not, we fall back to default error strings.
         */
        fun Throwable.toRenderable(): RenderableErrorMessage {
            // Read so that configuration changes recompose callers with fresh strings.
            val configuration = LocalConfiguration.current
            val renderableResources = LocalContext.current.resources
            return toRenderable(renderableResources)
        }

        /**
         * Variant for callers that already hold Resources and are outside composition. It never
         * throws for an unknown error type and falls back to the default strings with
         * AlertType.ERROR.
         */
        fun Throwable.toRenderable(
            resources: Resources
        ): RenderableErrorMessage {
            return when (this) {
                is ZBError -> fromZbError(this, resources)
                else -> fromResources(resources)
            }
        }

        /**
         * Title, message and alert type all come from the error itself, so each ZBError controls
         * how it is rendered.
         */
        private fun fromZbError(
            zbError: ZBError,
            renderableResources: Resources
        ): RenderableErrorMessage =
            RenderableErrorMessage(
                zbError.renderableTitle(renderableResources),
                zbError.renderableMessage(renderableResources),
                zbError.alertType
            )

        private fun fromResources(renderableResources: Resources): RenderableErrorMessage =
            RenderableErrorMessage(
                renderableResources.getString(titleResId),
                renderableResources.getString(messageResId),
                AlertType.ERROR
            )

        // endregion
    }
}
