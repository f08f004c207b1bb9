/*
 * Gives the shared LoadingSpinner this package's name and passes the modifier through.
 */
package loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.loading.LoadingSpinner

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = LoadingSpinner(modifier)
