/*
 * Composes the payment step of checkout as one column: a title, an uppercase header, one
 * PaymentMethodItem per entry of paymentMethods with dividers between them, a help text button, a
 * row with the total label and uiState.total(), and a LinkText built from text. User actions go
 * out only through onEvent: selecting an item sends UpdateFieldEvent with its position, help sends
 * HelpClickedEvent, and the link sends EntitlementService. Each of these callbacks is remembered
 * in the composition and rebuilt only when its keys change. The column node is opened first and
 * the row inside it second, and endNode closes them in reverse order.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.animation.d_2
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.b0_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.LinkTextKt
import com.ixbevia.core.ui.composable.common.buttons.ErrorEffect2
import com.ixbevia.core.ui.design.colors.ZbColor
import java.util.Locale
import payments.PaymentSelection
import strings.CheckoutStrings
import theme.ZbTheme
import z8.o_2

/**
 * Holds the inputs taken from the enclosing screen; invoke reads them again on every composition,
 * so the shown items, selection and total always follow the uiState and list it is given.
 */
internal class PaymentMethodsContent(
  private val scrollState: ScrollState,
  private val onEvent: (ProductCheckoutViewEvent) -> Unit,
  private val text: String,
  private val uiState: ProductCheckoutUiState
) : o_2<d_2, List<PaymentSelection>, Composer, Int, Unit> {
  /**
   * i is passed only to traceEventStart; every child call below gets fixed values instead.
   */
  override fun invoke(
    animatedVisibilityScope: d_2,
    paymentMethods: List<PaymentSelection>,
    composer: Composer,
    i: Int
  ) {
    // Start and end are each guarded by their own isTraceInProgress check, so a trace begun here
    // is ended at the bottom of invoke.
    if (isTraceInProgress()) {
      traceEventStart(
        -936913628,
        i,
        -1,
        "com.ixbevia.feature.products.productcheckout.ProductCheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:214)"
      )
    }
    // The scroll position lives in scrollState, which the caller owns, so it is kept when this
    // lambda recomposes.
    val modifier =
      ScrollKt.f(
        PaddingKt.m(
          SizeKt.h(
            Modifier,
            0f,
            1,
            null
          ),
          T.h_2.i(
            24.toFloat()
          ),
          T.h_2.i(
            (
              32
            ).toFloat()
          ),
          T.h_2.i(
            24.toFloat()
          ),
          0f,
          8,
          null
        ),
        scrollState,
        false,
        null,
        false,
        14,
        null
      )
    // Local copies let the remembered lambdas below capture the values of this composition pass
    // rather than reading the fields later.
    val onEvent = onEvent
    val text = text
    val uiState = uiState
    val measurePolicy =
      i_2.a(
        Arrangement.h(),
        Alignment.k(),
        composer,
        0
      )
    // The key hash and the composition locals are read before the node is emitted, because they
    // are written onto that node right after it exists.
    val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
    val localMap = composer.currentCompositionLocalMap
    val materialized = ComposedModifierKt.e(composer, modifier)
    val koalaPlotViewsOnAttach = ComposeUiNode.Companion
    val koalaPlotViewsOnDetach = koalaPlotViewsOnAttach.Constructor
    if (composer.applier == null) {
      androidx.compose.runtime.f_2.d()
    }
    // A new node is created only while inserting; otherwise the existing one is reused. This start
    // must be matched by the endNode at the end of invoke.
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(koalaPlotViewsOnDetach)
    } else {
      composer.useNode()
    }
    val nodeComposer = Updater.a(composer)
    Updater.c(
      nodeComposer,
      measurePolicy,
      koalaPlotViewsOnAttach.SetMeasurePolicy
    )
    Updater.c(
      nodeComposer,
      localMap,
      koalaPlotViewsOnAttach.SetResolvedCompositionLocals
    )
    val setCompositeKeyHash = koalaPlotViewsOnAttach.SetCompositeKeyHash
    // The hash is written only on first insertion or when it differs from the stored value, so an
    // unchanged node is not updated again.
    if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
      nodeComposer.updateRememberedValue(compositeKeyHash)
      nodeComposer.apply(
        compositeKeyHash,
        setCompositeKeyHash
      )
    }
    Updater.c(
      nodeComposer,
      materialized,
      koalaPlotViewsOnAttach.SetModifier
    )
    val consumerGemBalance = androidx.compose.foundation.layout.k_2.a
    val findActivity =
      PaddingKt.m(
        Modifier,
        0f,
        0f,
        0f,
        T.h_2.i(
          (
            32
          ).toFloat()
        ),
        7,
        null
      )
    val tryRunNativeActivity = M.h_2.b(
      CheckoutStrings.checkoutTitle,
      composer,
      0
    )
    val countryRepository = ZbTheme
    TextKt.c(
      tryRunNativeActivity,
      findActivity,
      0,
      0,
      null,
      null,
      null,
      0,
      null,
      null,
      0,
      0,
      false,
      0,
      0,
      null,
      countryRepository.typography().headline(),
      composer,
      48,
      0,
      0xfffc
    )
    // Locale.ROOT keeps the uppercasing the same on every device; a locale-sensitive uppercase
    // could change letters such as i under some locales.
    val uppercase = M.h_2.b(
      CheckoutStrings.paymentMethodsHeader,
      composer,
      0
    ).uppercase(Locale.ROOT)
    TextKt.c(
      uppercase,
      null,
      0,
      0,
      null,
      null,
      null,
      0,
      null,
      null,
      0,
      0,
      false,
      0,
      0,
      null,
      countryRepository.typography().overline(),
      composer,
      0,
      0,
      0xfffe
    )
    composer.Y(1394841264)
    // A manual index runs beside the iterator because the position is both the payload of
    // UpdateFieldEvent and a key of the remembered lambda.
    val iterator = paymentMethods.iterator()
    var index = 0
    while (iterator.hasNext()) {
      val nextIndex = index + 1
      val paymentMethod = iterator.next()
      // Selection is decided by uiState for each method, so the list stays a plain description of
      // the options.
      val state_callback = PaymentMethodItemState.from(
        paymentMethod,
        uiState.isSelected(paymentMethod)
      )
      composer.Y(-1228638830)
      // or, not ||, makes both changed calls run on every pass, so the slots they read stay in the
      // same order; the lambda is rebuilt when onEvent or the item's position changes.
      val indexOfFiles =
        composer.changed(onEvent) or composer.changed(index)
      var readVals = composer.rememberedValue()
      if (indexOfFiles || readVals == Composer.Empty) {
        // index is a var that keeps growing, so the lambda captures this fixed copy; the third
        // item then always sends UpdateFieldEvent(2).
        val selectedIndex = index
        readVals = { onEvent(UpdateFieldEvent(selectedIndex)) }
        composer.updateRememberedValue(readVals)
      }
      val state_update = readVals
      composer.S()
      PaymentMethodItemKt.PaymentMethodItem(
        state_callback,
        state_update as Function0<Unit>,
        composer,
        0
      )
      composer.Y(1394859931)
      // Dividers go only between items: with 3 methods, indexes 0 and 1 get one and index 2 does
      // not, and an empty list draws neither items nor dividers.
      if (index < paymentMethods.size - 1) {
        DividerKt.a(
          null,
          countryRepository.colors().color(
            ZbColor.focus30,
            composer,
            6
          ),
          T.h_2.i(1f),
          0.0f,
          composer,
          384,
          9
        )
      }
      composer.S()
      index = nextIndex
    }
    composer.S()
    // Plain Modifier is the shared base for the help button, the total row, the row's label and
    // the link.
    val modifier2 =
      Modifier
    val modifier3 =
      PaddingKt.m(
        modifier2,
        0f,
        T.h_2.i(8.toFloat()),
        0f,
        T.h_2.i(16.toFloat()),
        5,
        null
      )
    val error_cansel_button_text = M.h_2.b(
      CheckoutStrings.helpButton,
      composer,
      0
    )
    composer.Y(1394881862)
    val errorContent = onEvent
    // The help lambda forwards the cta text and style it receives as a HelpClickedEvent and is
    // rebuilt only when onEvent changes.
    val refresh = composer.changed(errorContent)
    var str2 = composer.rememberedValue()
    if (refresh || str2 === Composer.Empty) {
      str2 = { analyticsCta: String, analyticsElementStyle: ElementStyle ->
        errorContent.invoke(HelpClickedEvent(analyticsCta, analyticsElementStyle))
        Unit
      }
      composer.updateRememberedValue(str2)
    }
    val method = str2 as (String, ElementStyle) -> Unit
    composer.S()
    ErrorEffect2.TextButton(
      modifier3,
      error_cansel_button_text,
      null,
      false,
      false,
      0,
      0,
      0,
      method,
      composer,
      6,
      252
    )
    val modifier4 =
      PaddingKt.m(
        SizeKt.h(
          modifier2,
          0f,
          1,
          null
        ),
        0f,
        T.h_2.i(
          (
            12
          ).toFloat()
        ),
        0f,
        T.h_2.i(
          (
            20
          ).toFloat()
        ),
        5,
        null
      )
    // The total row is emitted with the same create-or-reuse and update sequence as the outer
    // column, and it nests inside that column.
    val rowMeasurePolicy =
      b0_2.b(
        Arrangement.g(),
        Alignment.l(),
        composer,
        0
      )
    val rowKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
    val rowLocalMap = composer.currentCompositionLocalMap
    val object_gm_scan = ComposedModifierKt.e(composer, modifier4)
    val error_wrong_gem_title = koalaPlotViewsOnAttach.Constructor
    if (composer.applier == null) {
      androidx.compose.runtime.f_2.d()
    }
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(error_wrong_gem_title)
    } else {
      composer.useNode()
    }
    val rowComposer = Updater.a(composer)
    Updater.c(
      rowComposer,
      rowMeasurePolicy,
      koalaPlotViewsOnAttach.SetMeasurePolicy
    )
    Updater.c(
      rowComposer,
      rowLocalMap,
      koalaPlotViewsOnAttach.SetResolvedCompositionLocals
    )
    val rowSetKeyHash = koalaPlotViewsOnAttach.SetCompositeKeyHash
    if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
      rowComposer.updateRememberedValue(rowKeyHash)
      rowComposer.apply(
        rowKeyHash,
        rowSetKeyHash
      )
    }
    Updater.c(
      rowComposer,
      object_gm_scan,
      koalaPlotViewsOnAttach.SetModifier
    )
    val connectToLegacyApp = c0_2.b(
      d0_2.a,
      modifier2,
      1f,
      false,
      2,
      null
    )
    val fte_error_wrong_gem_text = M.h_2.b(
      CheckoutStrings.totalLabel,
      composer,
      0
    )
    TextKt.c(
      fte_error_wrong_gem_text,
      connectToLegacyApp,
      0,
      0,
      null,
      null,
      null,
      0,
      null,
      null,
      0,
      0,
      false,
      0,
      0,
      null,
      countryRepository.typography().body(),
      composer,
      0,
      0,
      0xfffc
    )
    // A missing total shows as empty text, so the row and its label are still laid out.
    var str = uiState.total()
    if (str == null) {
      str = ""
    }
    TextKt.c(
      str,
      null,
      0,
      0,
      null,
      null,
      null,
      0,
      null,
      null,
      0,
      0,
      false,
      0,
      0,
      null,
      countryRepository.typography().body(),
      composer,
      0,
      0,
      0xfffe
    )
    // Closes the row; the link that follows is placed in the outer column, below the total.
    composer.endNode()
    val homeV2 =
      PaddingKt.m(
        modifier2,
        0f,
        0f,
        0f,
        T.h_2.i(
          (
            20
          ).toFloat()
        ),
        7,
        null
      )
    val trailingIconContentDescription = countryRepository.colors().color(
      ZbColor.peaceDefault,
      composer,
      6
    )
    composer.Y(1394922146)
    val conversionUuid = onEvent
    val leftGradientColor = composer.changed(conversionUuid)
    var adsTrackingCampaign = composer.rememberedValue()
    if (leftGradientColor || adsTrackingCampaign === Composer.Empty) {
      // The link callback wraps the url and link text it receives into an EntitlementService event
      // and sends it through the captured onEvent.
      adsTrackingCampaign = { url: String, linkText: String ->
        conversionUuid.invoke(EntitlementService(url, linkText))
        Unit
      }
      composer.updateRememberedValue(adsTrackingCampaign)
    }
    composer.S()
    LinkTextKt.LinkText(
      homeV2,
      text,
      0,
      null,
      trailingIconContentDescription,
      adsTrackingCampaign as (String, String) -> Unit,
      composer,
      6,
      12
    )
    // Closes the column node opened at the start of invoke, after all of its children.
    composer.endNode()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
