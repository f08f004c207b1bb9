/*
 * Provides the composable pieces of the categorize expense screen: the success body, an info
 * message, an empty state, a loading spinner and a list spacer. Each piece is built once as a
 * lambda in a private val and handed out through a public getter, so every read returns that same
 * instance. All pieces except the spacer take an AnimatedVisibilityScope receiver, so they run
 * inside animated visibility content. The spacer takes a LazyItemScope receiver and runs as an
 * item of a lazy list.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.loading.LoadingSpinner as LoadingIndicator
import expenses.R
import app.design.theme.ZbTheme as AppTheme

// Composable lambdas shared by the categorize expense screen.
internal object ExpenseScreenComposables {
    /**
     * Returns the stored lambda instead of building a new one, so its identity is the same on
     * every read.
     */
    val screenBodyLambdaValue: @Composable AnimatedVisibilityScope.() -> Unit
        get() = screenBodyLambda

    val spacerItem: @Composable LazyItemScope.() -> Unit
        get() = spacerItemLambda

    val infoMessage: @Composable AnimatedVisibilityScope.(String) -> Unit
        get() = infoMessageLambda

    val emptyState: @Composable AnimatedVisibilityScope.() -> Unit
        get() = emptyStateLambda

    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit
        get() = loadingIndicatorLambda


    /**
     * Puts a centered headline title over a centered body message. The 16 dp bottom padding on the
     * title keeps the two apart. The column fills the width, with 16 dp at the sides, 28 dp at the
     * top and 20 dp at the bottom.
     */
    private val emptyStateLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.expenses_empty_title),
                modifier = Modifier.padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headlineSmall,
            )
            Text(
                text = stringResource(R.string.expenses_empty_message),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyMedium,
            )
        }
    }

    private val screenBodyLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        SuccessScreen()

    }

    /**
     * Passes the string it is called with straight to InfoMessage.
     */
    private val infoMessageLambda: @Composable AnimatedVisibilityScope.(String) -> Unit = { infoMessage ->
        InfoMessage(infoMessage)
    }

    /**
     * Gives the spinner a fixed 80 dp square size.
     */
    private val loadingIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        LoadingIndicator(modifier = Modifier.size(80.dp))
    }

    /**
     * Adds a blank item 60 dp tall that spans the full width.
     */
    private val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(60.dp).fillMaxWidth())
    }
}
