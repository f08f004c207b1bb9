/*
 * Hosts the ACH credit view in a fragment and wires it to Plaid Link. onCreate registers a Plaid
 * Link result launcher in the SDK's shared storage, or reports a missing-library load failure
 * through callbacks when Plaid classes are absent. onCreateView then builds UNACHCreditView from
 * the values held here. The view later launches Plaid through that same storage object, so the
 * fragment must have been created before the view can open Plaid.
 */
package co.ralsanix.un_components.core.ui.components.achCredit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.ui.AccountSummaryFragment
import co.ralsanix.un_components.common.models.UNComponentsError
import co.ralsanix.un_components.core.models.UNWeakDependency
import co.ralsanix.un_components.core.ui.webcomponent.UNWebComponent
import com.pelleza.link.OpenPlaidLink
import app.device.ClassPresenceChecker
import app.events.PaymentFlowEvent
import sdk.init.SdkFacade
import app.settings.model.PlaidLinkState
import sdk.init.instance
import sdk.components.settings.defaults.DefaultACHCreditSettings

class UNACHCreditFragment(
  accountId: String?,
  additionalSettings: PlaidLinkState,
  private val theme: String?,
  private val language: String?,
  private val callbacks: ((PaymentFlowEvent) -> Unit)?,) : AccountSummaryFragment() {
  /**
   * The fragment framework re-creates fragments through a no-argument constructor; this one starts
   * with no account, DefaultACHCreditSettings and no theme, language or callbacks.
   */
  constructor() : this(null, DefaultACHCreditSettings(), null, null, null)
  override var accountId: String? = accountId
    set(value) {
      field = value
      // `achCreditView` is lateinit, so it is only updated once onCreateView has run.
      if (::achCreditView.isInitialized) achCreditView.accountId = field
    }

  override var additionalSettings: PlaidLinkState = additionalSettings
    set(value) {
      field = value
      if (::achCreditView.isInitialized) achCreditView.additionalSettings = field
    }

  private lateinit var achCreditView: UNACHCreditView
  private var webComponent: UNWebComponent? = null
  /**
   * This is the same storage object the view reads, so the launcher registered here and the
   * resultCallback the view sets meet in it.
   */
  private val plaidLauncher = SdkFacade.instance.storage

  override fun onCreate(savedInstanceState: Bundle?) {
    // registerForActivityResult has to be called before the fragment reaches CREATED, so the
    // launcher is registered here, ahead of super.onCreate.
    if (ClassPresenceChecker.isPresent(UNWeakDependency.Plaid)) {
      plaidLauncher.launcher =
        registerForActivityResult(OpenPlaidLink()) { result ->
          plaidLauncher.resultCallback?.invoke(result)
        }
    } else {
      // No launcher is registered on this path, and the failure goes out as a FlowLoad event
      // rather than an exception.
      callbacks?.invoke(PaymentFlowEvent.FlowLoad(Result.failure<Any>(UNComponentsError.MissingLibrary("Plaid"))))
    }

    super.onCreate(savedInstanceState)
  }
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {

    achCreditView = UNACHCreditView(
      requireContext(),
      accountId,
      additionalSettings,
      theme,
      language,
      callbacks
    )
    // The view is built fresh on every onCreateView call, and this keeps a reference to its web
    // component.
    webComponent = achCreditView.webComponent
    return achCreditView
  }
}
