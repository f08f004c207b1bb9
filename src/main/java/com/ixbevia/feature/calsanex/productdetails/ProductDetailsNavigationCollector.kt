/*
 * Each ModalRoute event collected from the flow has its target resolved against the parent path
 * and opened on the modal controller through navigateFromStart; any other WebViewEvent has no
 * effect.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.navigation.NavController
import app.path.BasePath
import com.ixbevia.core.ui.utils.navigateFromStart
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailsNavigationCollector(private val modalNavController: NavController, private val parent: BasePath) :
    FlowCollector<WebViewEvent> {
    override suspend fun emit(value: WebViewEvent) {
        when (value) {
            is ModalRoute -> modalNavController.navigateFromStart(value.target.resolvePath(parent))
        }
    }
}
