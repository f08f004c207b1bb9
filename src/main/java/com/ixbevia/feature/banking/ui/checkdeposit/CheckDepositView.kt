/*
 * Hosts a check deposit fragment from the SDK inside Compose and passes its events back as plain
 * callbacks. CheckDepositView forwards its arguments to UnitCheckDepositView. That function builds
 * the stage props and obtains the fragment once. It then creates a FrameLayout through AndroidView
 * and commits a transaction placing the fragment in it, and removes the fragment when the
 * composable leaves composition. Each DepositEvent the fragment emits goes through
 * handleCheckDepositCallback, which calls the matching caller callback; callbacks the caller omits
 * default to the no-op functions declared here.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ixbevia.core.errors.zb.app.CheckDepositInitializationError
import app.events.DepositEvent
import app.ui.settings.StagePropsBuilder
import app.sdk.SdkManagerHolder
import app.sdk2.getCheckDepositComponent

/**
 * The no-op functions from here down to ignoreErrorCallback are the defaults of CheckDepositView,
 * so a caller may omit any callback.
 */
private fun onFirstActionNoOp(): Unit = Unit

private fun onSecondActionNoOp(): Unit = Unit

private fun onFirstDepositChangeNoOp(depositId: String, depositType: String): Unit = Unit

private fun onSecondDepositChangeNoOp(depositId: String, depositType: String): Unit = Unit

private fun ignoreErrorCallback(error: CheckDepositInitializationError?): Unit = Unit

@Suppress("DEPRECATION", "LongParameterList")
@Composable
internal fun CheckDepositView(
    modifier: Modifier = Modifier,
    accountId: String,
    theme: String? = null,
    language: String? = null,
    showInitialStageBackButton: Boolean = true,
    showFinalStageDoneButton: Boolean = true,
    initialDepositId: String? = null,
    initialDepositType: String? = null,
    onInitialStageBackButtonClick: () -> Unit = ::onFirstActionNoOp,
    onFinalStageDoneButtonClick: () -> Unit = ::onSecondActionNoOp,
    onDepositCreated: (String, String) -> Unit = ::onFirstDepositChangeNoOp,
    onRestartRequest: (String, String) -> Unit = ::onSecondDepositChangeNoOp,
    onLoad: (CheckDepositInitializationError?) -> Unit = ::ignoreErrorCallback,
) {
    // Arguments are passed by position, so their order must keep matching UnitCheckDepositView's
    // parameter list.
    UnitCheckDepositView(
        modifier,
        accountId,
        theme,
        language,
        showInitialStageBackButton,
        showFinalStageDoneButton,
        initialDepositId,
        initialDepositType,
        onInitialStageBackButtonClick,
        onFinalStageDoneButtonClick,
        onDepositCreated,
        onRestartRequest,
        onLoad,
    )
}

@Suppress("LongParameterList", "ReturnCount")
@Composable
fun UnitCheckDepositView(
    modifier: Modifier = Modifier,
    accountId: String,
    theme: String? = null,
    language: String? = null,
    showInitialStageBackButton: Boolean = true,
    showFinalStageDoneButton: Boolean = true,
    initialDepositId: String? = null,
    initialDepositType: String? = null,
    onInitialStageBackButtonClick: () -> Unit = ::onThirdActionNoOp,
    onFinalStageDoneButtonClick: () -> Unit = ::onFourthActionNoOp,
    onDepositCreated: (String, String) -> Unit = ::onThirdDepositChangeNoOp,
    onRestartRequest: (String, String) -> Unit = ::onFourthDepositChangeNoOp,
    onLoad: (CheckDepositInitializationError?) -> Unit = ::ignoreInitializationError,
) {
    // If the activity is not an AppCompatActivity, fragmentManager is null. The container is then
    // created empty, no fragment is attached, and disposal does nothing.
    val activity = LocalActivity.current as? AppCompatActivity
    val fragmentManager = activity?.supportFragmentManager
    // rememberSaveable keeps the same generated id across recreation, so the container id handed
    // to replace stays stable.
    val containerId = rememberSaveable { View.generateViewId() }

    // The builder is rebuilt on every composition, but only the instance from the first
    // composition reaches the SDK, because fragment is remembered without keys.
    val propsBuilder = StagePropsBuilder()
        .fee(null)
        .finalStageDoneButton(showFinalStageDoneButton)
        .initialStageBackButton(showInitialStageBackButton)

    // With no keys, the fragment and the callbacks captured in its lambda come from the first
    // composition. Later changes to accountId, theme, language or the callbacks do not reach it.
    val fragment = remember {
        SdkManagerHolder.manager.ui.views.getCheckDepositComponent(
            ownerAccountId = accountId,
            stageProps = propsBuilder,
            initialDepositId = initialDepositId,
            initialDepositType = initialDepositType,
            theme = theme,
            language = language,
        ) { cb: DepositEvent ->
            handleCheckDepositCallback(
                onInitialStageBackButtonClick,
                onFinalStageDoneButtonClick,
                onDepositCreated,
                onRestartRequest,
                onLoad,
                cb,
            )
        }
    }

    // Keyed on fragmentManager and fragment, so a new factory lambda is created only when one of
    // them changes.
    val createFragmentContainer: (Context) -> FrameLayout = remember(fragmentManager, fragment) {
        { context ->
            val container = FrameLayout(context).apply {
                id = containerId
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }

            // With a null manager the safe calls skip the transaction and the container is
            // returned empty.
            fragmentManager?.beginTransaction()?.run {
                setReorderingAllowed(true)
                // replace swaps out any fragment already attached to this container id. commit
                // schedules the transaction instead of running it immediately.
                replace(containerId, fragment)
                commit()
            }

            container
        }
    }

    // onDispose runs when the composable leaves composition or when either key changes.
    DisposableEffect(fragmentManager, fragment) {
        onDispose {
            // Committing after the manager has saved state throws IllegalStateException, so
            // removal is skipped in that case.
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    // fillMaxSize is added on top of the caller's modifier, so the hosted fragment fills the space
    // it is given.
    AndroidView(
        factory = createFragmentContainer,
        modifier = modifier.fillMaxSize(),
    )
}

/**
 * These no-op functions are the defaults of UnitCheckDepositView.
 */
private fun ignoreInitializationError(errorState: CheckDepositInitializationError?) {
}

private fun onThirdActionNoOp() {
}

private fun onFourthActionNoOp() {
}

private fun onThirdDepositChangeNoOp(depositId: String, depositType: String) {
}

private fun onFourthDepositChangeNoOp(depositId: String, depositType: String) {
}

/**
 * Translates one SDK DepositEvent into a call to exactly one of the supplied callbacks.
 */
private fun handleCheckDepositCallback(
    onInitialStageBackButtonClick: () -> Unit,
    onFinalStageDoneButtonClick: () -> Unit,
    onDepositCreated: (String, String) -> Unit,
    onRestartRequest: (String, String) -> Unit,
    onLoad: (CheckDepositInitializationError?) -> Unit,
    callback: DepositEvent,
) {
    when (callback) {
        is DepositEvent.OnInitialStageBackButtonClicked -> onInitialStageBackButtonClick()
        is DepositEvent.OnFinalStageDoneButtonClicked -> onFinalStageDoneButtonClick()
        is DepositEvent.OnDepositCreated -> {
            // Passes the deposit id first and its type second, matching the (String, String) order
            // that callers receive.
            onDepositCreated(callback.checkDepositData.id, callback.checkDepositData.type)
        }
        is DepositEvent.OnRestartRequest -> {
            onRestartRequest(callback.checkDepositData.id, callback.checkDepositData.type)
        }
        is DepositEvent.OnLoad -> {
            // On a failed load the exception is wrapped in CheckDepositInitializationError; on
            // success onLoad receives null, so null means the view loaded.
            val exception = callback.onLoadResponse.exceptionOrNull()
            if (exception != null) {
                onLoad(CheckDepositInitializationError(exception))
            } else {
                onLoad(null)
            }
        }
    }
}
