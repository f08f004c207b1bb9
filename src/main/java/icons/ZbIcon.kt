package icons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A drawable drawn as it is, with no description (the login landing's logo and progress icon). */
@Composable
fun ZbIcon(modifier: Modifier, @DrawableRes id: Int) = Image(painterResource(id), contentDescription = null, modifier = modifier)
