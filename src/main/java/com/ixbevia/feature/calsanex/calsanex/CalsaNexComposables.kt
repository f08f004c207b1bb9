/*
 * Holds two composable lambdas for the CalsaNex entry: one draws the ProductSuiteIcons.calsaNex
 * icon, and the other shows an 80 dp loading screen as a placeholder background. Each lambda is
 * built once in a private val, so every getter call returns the same instance.
 */
package com.ixbevia.feature.calsanex.calsanex

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.composable.common.loadingScreen
import com.ixbevia.core.ui.design.colors.ZbColor
import icons.ProductSuiteIcons

object CalsaNexComposables {
    private val iconLambda =
        @Composable { Icon(painter = painterResource(ProductSuiteIcons.calsaNex), null) }

    fun iconComposable(): @Composable (() -> Unit) = iconLambda

    private val backgroundLambda =
        @Composable {
            // The shape color is looked up through ZbTheme.colors inside the lambda, so it is
            // resolved each time the lambda composes.
            loadingScreen(
                modifier = Modifier.size(80.dp),
                shapeColor = ZbTheme.colors.getColor(color = ZbColor.zuiBackgroundGreyDark)
            )
        }

    fun backgroundComposable(): @Composable (() -> Unit) = backgroundLambda
}
