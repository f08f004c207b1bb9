/*
 * Shows the check deposit flow in a modal bottom sheet that opens when non-null deposit data
 * arrives. Inside the sheet, a nested navigator moves from instructions to an optional camera
 * permission step and then to the deposit screen. The deposit screen's callbacks stage a result in
 * dismissValue. The sheet's onDismiss hands that result to the caller and then clears it. Screens
 * close the flow by collapsing the sheet state through the composable's coroutine scope.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixbevia.core.ui.composable.common.modal.LocalSheetStateCallback
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.composable.common.modal.sheetWrapContent
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.navigateFromStart
import com.ixbevia.core.ui.utils.applySystemBarStyle
import com.ixbevia.feature.banking.ui.banking.BankingRoute
import com.ixbevia.feature.banking.ui.checkdeposit.instructions.InstructionsScreen
import com.ixbevia.feature.banking.ui.checkdeposit.permissions.CameraPermissionScreen
import kotlinx.coroutines.launch
import com.ixbevia.app.checkdeposit.CheckDepositData
import navhost.ZenPushNavHost
import app.path.BasePath
import app.design.theme.ZbTheme

/**
 * Every route here is resolved against parent. A null checkDepositData never opens the sheet, and
 * the deposit destination renders nothing while it is null.
 */
@Composable
fun CheckDepositModalHost(
    parent: BasePath,
    checkDepositData: CheckDepositData?,
    onDismiss: (CheckDepositResult?) -> Unit,
) {
    // Drives the outer sheet, whose builder registers a single wrap-content destination.
    val modalNavController = rememberModalSheetNavController()
    val scope = rememberCoroutineScope()
    // Holds the result until the sheet is dismissed. It stays null when the user leaves from
    // instructions or permissions without a deposit outcome.
    var dismissValue by remember { mutableStateOf<CheckDepositResult?>(null) }

    // Keyed on checkDepositData, so the effect runs again whenever a different value arrives. A
    // null value does nothing here and does not close an open sheet.
    LaunchedEffect(checkDepositData) {
        if (checkDepositData != null) {
            modalNavController.navigateFromStart(BankingRoute.CheckDeposit.resolvePath(parent))
        }
    }

    // Reports the staged result and then resets it, so the next session starts from null instead
    // of an old success or failure.
    ModalSheetNavHost(
        navController = modalNavController,
        onDismiss = {
            onDismiss(dismissValue)
            dismissValue = null
        },
        builder = {
            sheetWrapContent(
                route = BankingRoute.CheckDeposit.resolvePath(parent),
                topStartCornersRadius = true,
                backgroundColor = ZbColor.focus10,
            ) { _, sheetState, contentPadding ->
                val navController = rememberNavController()
                // Each time the sheet content is composed, this inner graph starts at
                // instructions. Its back stack is separate from the sheet navigator.
                ZenPushNavHost(
                    navController = navController,
                    startDestination = BankingRoute.Instructions.resolvePath(parent),
                    route = parent.path,
                    builder = {
                        composable(BankingRoute.Instructions.resolvePath(parent)) {
                            InstructionsScreen(
                                contentPadding = contentPadding,
                                onCameraPermissionResult = {
                                    if (it) {
                                        // With permission already granted, the permission screen
                                        // is skipped.
                                        navController.navigate(BankingRoute.UnitCheckDeposit.resolvePath(parent))
                                    } else {
                                        navController.navigate(BankingRoute.CameraPermissions.resolvePath(parent))
                                    }
                                },
                                onCloseClicked = {
                                    scope.launch {
                                        // Collapses the sheet without staging anything, so
                                        // dismissValue keeps whatever it already held.
                                        sheetState.animateToCollapsed()
                                    }
                                }
                            )
                        }
                        composable(BankingRoute.CameraPermissions.resolvePath(parent)) {
                            CameraPermissionScreen(
                                paddingValues = contentPadding,
                                onPermissionChanged = {
                                    if (it) {
                                        // Pops the permission screen before pushing the deposit
                                        // screen. Back from the deposit screen then returns to
                                        // instructions instead of the permission prompt.
                                        navController.popBackStack()
                                        navController.navigate(BankingRoute.UnitCheckDeposit.resolvePath(parent))
                                    }
                                },
                                onClosePressed = {
                                    scope.launch {
                                        sheetState.animateToCollapsed()
                                    }
                                }
                            )
                        }
                        composable(BankingRoute.UnitCheckDeposit.resolvePath(parent)) {
                            // This guard checks the value captured from the host's parameter. It
                            // is also needed to read unitAccountId without a null check.
                            if (checkDepositData != null) {
                                val activity = LocalActivity.current as AppCompatActivity
                                // This is called directly in composition, so it runs again on
                                // every recomposition of this destination.
                                activity.applySystemBarStyle(ZbTheme.isDarkMode)
                                val setSheetDragEnabled = LocalSheetStateCallback.current
                                // Keyed on Unit, so sheet dragging is turned off once when the
                                // screen enters and turned back on when it leaves. The callback
                                // may be absent, hence the safe calls.
                                DisposableEffect(Unit) {
                                    setSheetDragEnabled?.invoke(false)
                                    // Restores the sheet when the screen leaves
                                    onDispose {
                                        setSheetDragEnabled?.invoke(true)
                                    }
                                }
                                // A created deposit only stages success and leaves the sheet open.
                                // Only a load error or an explicit dismiss collapses it.
                                CheckDepositScreen(
                                    modifier = Modifier.background(ZbTheme.colors.color(ZbColor.focus00)),
                                    contentPadding = contentPadding,
                                    unitAccountId = checkDepositData.unitAccountId,
                                    onBackPressed = {
                                        scope.launch {
                                            // Returns to the previous inner destination, which is
                                            // normally instructions.
                                            navController.popBackStack()
                                        }
                                    },
                                    onDepositCreated = {
                                        dismissValue = CheckDepositSuccess
                                    },
                                    onLoadError = {
                                        dismissValue = CheckDepositFailed(it)
                                        scope.launch {
                                            // Stages the failure before collapsing, so it is
                                            // already set when onDismiss reads it.
                                            sheetState.animateToCollapsed()
                                        }
                                    },
                                    onDismiss = {
                                        scope.launch {
                                            // Closes with whatever was staged: success if a
                                            // deposit was created earlier, otherwise the prior
                                            // value, possibly null.
                                            sheetState.animateToCollapsed()
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }
    )
}
