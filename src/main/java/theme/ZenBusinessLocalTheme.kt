package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.typography.TypographyStyles
import com.ixbevia.core.ui.design.colors.ZbColorScheme

/** The app's theme as the login landing screen reads it: its colours, and its type scale under the landing's names. */
object ZenBusinessLocalTheme {
    val colors: ZbColorScheme
        @Composable get() = ZbTheme.colors

    val typography: Typography
        @Composable get() = Typography(ZbTheme.typography)

    class Typography(styles: TypographyStyles) {
        val heading: TextStyle = styles.headlineMedium
        val body: TextStyle = styles.bodyLarge
        val bodySmall: TextStyle = styles.bodySmall
        val caption: TextStyle = styles.bodyExtraSmall
    }
}
