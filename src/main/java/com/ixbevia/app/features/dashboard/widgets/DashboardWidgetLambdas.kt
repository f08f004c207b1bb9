/*
 * Builds fixed sample compositions of a dashboard widget from eighteen lambda singletons that nest
 * inside each other. Each field wraps one private singleton object through ComposableLambdaKt.c.
 * The singletons reach each other only by reading those fields inside invoke, so a chain such as
 * ordersPreview, then peaceColorPreview, then spacer200Preview is followed at call time. Four
 * three-argument singletons call dashboardWidget with the strings "Orders" and "See all", a
 * remembered no-op callback and one content lambda. The content lambdas call dashboardWidgetCard
 * with the peace20 theme color around sized BoxKt.a calls, either as a single card or inside an
 * inlined column. One further singleton calls only dashboardWidgetLoading.
 */
package com.ixbevia.app.features.dashboard.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.errors.zb.app.OtherErrorDuringRequestError
import com.ixbevia.core.ui.design.colors.ZbColor
import functions.TriFunction
import app.design.theme.ZbTheme
import units.Dimens

// Composable lambda singletons used by the DashboardWidget previews
@Suppress("UNCHECKED_CAST")
object DashboardWidgetLambdas {
    /**
     * The key given here is the same number that PreviewHeader passes first to ComposerKt.U, and
     * all eighteen fields keep this match with their own singleton. The result of
     * ComposableLambdaKt.c is cast to a generic function type without a check, which is why the
     * object suppresses UNCHECKED_CAST.
     */
    val previewHeader: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -551592191,
        false,
        PreviewHeader
    ) as Function2<Composer, Int, Unit>
    /**
     * Read only inside PeaceColorPreview.invoke, where it is the content argument of that
     * singleton's one card.
     */
    val spacer200Preview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        1496671393,
        false,
        Spacer200Preview
    ) as Function2<Composer, Int, Unit>
    /**
     * Passed by OrdersPreview as the fifteenth argument of dashboardWidget, so that widget's
     * content is a single peace20 card.
     */
    val peaceColorPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -1996223589,
        false,
        PeaceColorPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Typed as a TriFunction whose first parameter is an f_2 value, unlike the Function2 fields.
     * Its singleton calls dashboardWidget with peaceColorPreview as content.
     */
    private val ordersPreview: TriFunction<f_2, Composer, Int, Unit> = ComposableLambdaKt.c(
        1227815241,
        false,
        OrdersPreview
    ) as TriFunction<f_2, Composer, Int, Unit>
    /**
     * Content of the first card in ColumnPreview.
     */
    val spacer50Preview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        2017811935,
        false,
        Spacer50Preview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content of the second card in ColumnPreview, after spacer50Preview.
     */
    val spacer300Preview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -1705833016,
        false,
        Spacer300Preview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content passed to dashboardWidget by OrdersHeaderPreview. It lays out two cards in an
     * inlined column.
     */
    val columnPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        206458331,
        false,
        ColumnPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Its singleton makes the same dashboardWidget call as ordersPreview, except that the content
     * is columnPreview.
     */
    private val ordersHeaderPreview: TriFunction<f_2, Composer, Int, Unit> = ComposableLambdaKt.c(
        -1166327699,
        false,
        OrdersHeaderPreview
    ) as TriFunction<f_2, Composer, Int, Unit>
    /**
     * Content of the first of the three cards in ColumnBPreview.
     */
    val spacer50BPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -687376341,
        false,
        Spacer50BPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content of the second card in ColumnBPreview. Its body matches spacer300CPreview's apart
     * from its key and label.
     */
    val spacer300BPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        627183188,
        false,
        Spacer300BPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content of the third card in ColumnBPreview, the card that passes true as its fifth
     * argument.
     */
    val spacer300CPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -1788257485,
        false,
        Spacer300CPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content for OrdersSeeAllPreview. It has one more card than columnPreview.
     */
    val columnBPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -2025572569,
        false,
        ColumnBPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Its singleton passes a new OtherErrorDuringRequestError while the tenth dashboardWidget
     * argument stays false.
     */
    private val ordersSeeAllPreview: TriFunction<f_2, Composer, Int, Unit> = ComposableLambdaKt.c(
        -422533575,
        false,
        OrdersSeeAllPreview
    ) as TriFunction<f_2, Composer, Int, Unit>
    /**
     * Content of the first card in ColumnCPreview.
     */
    val spacer50CPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        -226320565,
        false,
        Spacer50CPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content of the second card in ColumnCPreview.
     */
    val spacer300DPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        1044609282,
        false,
        Spacer300DPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content of the third card in ColumnCPreview, the card that passes true as its fifth
     * argument.
     */
    val spacer300EPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        1591001923,
        false,
        Spacer300EPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Content for OrdersErrorPreview. Its card layout matches ColumnBPreview's, but its leaves are
     * spacer50CPreview, spacer300DPreview and spacer300EPreview.
     */
    val columnCPreview: Function2<Composer, Int, Unit> = ComposableLambdaKt.c(
        666651855,
        false,
        ColumnCPreview
    ) as Function2<Composer, Int, Unit>
    /**
     * Of the four dashboardWidget callers, this is the only one that passes true as the tenth
     * argument, and it also passes an error.
     */
    private val ordersErrorPreview: TriFunction<f_2, Composer, Int, Unit> = ComposableLambdaKt.c(
        1660560765,
        false,
        OrdersErrorPreview
    ) as TriFunction<f_2, Composer, Int, Unit>

    /**
     * Uses the same skip test and tracing guard as the other two-argument singletons. Its body
     * makes a single call to dashboardWidgetLoading instead of building cards or boxes.
     */
    private object PreviewHeader : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            // Worked example: for it = 2, 2 and 3 gives 2, so the body is skipped when
            // composer.k() also returns true. For it = 3 or it = 0 the masked value is 3 or 0, so
            // the body runs. composer.P() is called only on the early-return path.
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            // ComposerKt.U and ComposerKt.T are each guarded by their own ComposerKt.M() call. The
            // key and label string passed to U are fixed for each singleton.
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -551592191,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-551592191.<anonymous> (DashboardWidget.kt:184)"
                )
            }
            // The trailing 0 is passed as a literal, and no other arguments are given.
            dashboardWidgetLoading(
                composer,
                0
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content: after the skip test, its only drawing call is BoxKt.a with a modifier built
     * from Modifier.K2 and Dimens.dp(200).
     */
    private object Spacer200Preview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    1496671393,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$1496671393.<anonymous> (DashboardWidget.kt:291)"
                )
            }
            // SizeKt.i receives Modifier.K2 and the 200 value. The 6 after composer is the same
            // constant in every BoxKt.a call in this file.
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(200)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Wraps spacer200Preview in a single dashboardWidgetCard and serves as the content lambda of
     * OrdersPreview.
     */
    private object PeaceColorPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -1996223589,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-1996223589.<anonymous> (DashboardWidget.kt:290)"
                )
            }
            // The color is looked up through ZbTheme.colors.color with ZbColor.peace20 on every
            // invocation rather than kept in a field. The fifth argument is false here. Every card
            // call in the file that passes false in that slot ends with 0, 6 and 1022, and every
            // card call that passes true ends with 24576, 6 and 1006.
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                false,
                false,
                false,
                0.0f,
                false,
                null,
                spacer200Preview,
                composer,
                0,
                6,
                1022
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Builds the plain variant of the widget: false in the tenth slot, no error, and
     * peaceColorPreview as content.
     */
    private object OrdersPreview : TriFunction<f_2, Composer, Int, Unit> {
        override fun invoke(
            previewContentScope: f_2,
            composer: Composer,
            it: Int
        ) {
            // Mask 17 keeps bits 0 and 4 of it. For it = 16 the result is 16, so the body is
            // skipped when composer.k() is true. For it = 17 or it = 0 the result is 17 or 0, so
            // the body runs.
            if (((it and 17) == 16) && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    1227815241,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$1227815241.<anonymous> (DashboardWidget.kt:285)"
                )
            }
            // Remembered no-op analytics callback
            composer.Z(1849434622)
            // The value read from composer.F() decides whether a callback is built. Any value
            // other than Composer.a.a() is reused as the callback as it stands.
            var remembered = composer.F()
            if (remembered == Composer.a.a()) {
                // The callback ignores all three arguments, so calling it has no effect.
                remembered = object : TriFunction<String, String, ElementStyle, Unit> {
                    override fun invoke(first: String, second: String, style: ElementStyle) {
                    }
                }
                // The new object is handed to composer.v only on the branch that created it. The
                // reuse path skips this call.
                composer.v(remembered)
            }
            // The cast checks the TriFunction interface, but not its type arguments.
            val onAnalyticsEvent = remembered as TriFunction<String, String, ElementStyle, Unit>
            // composer.T() runs on both branches, so the composer.Z(1849434622) call above is
            // always followed by exactly one composer.T() before dashboardWidget is called.
            composer.T()
            // Positional arguments: the fifth is "Orders", the seventh is "See all", the ninth is
            // the no-op callback, the tenth is false, the eleventh is null and the fifteenth is
            // the content lambda. The three ints after composer are 102260736, 24576 and 16047,
            // the same values OrdersHeaderPreview passes.
            dashboardWidget(
                null,
                null,
                null,
                null,
                "Orders",
                false,
                "See all",
                null,
                onAnalyticsEvent,
                false,
                null,
                null,
                null,
                null,
                peaceColorPreview,
                composer,
                102260736,
                24576,
                16047
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the first card of ColumnBPreview. Only its Dimens.dp(50) argument sets it
     * apart from the 300 leaves.
     */
    private object Spacer50BPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -687376341,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-687376341.<anonymous> (DashboardWidget.kt:343)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(50)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Variant that passes both an error value and true in the tenth argument, with columnCPreview
     * as content.
     */
    private object OrdersErrorPreview : TriFunction<f_2, Composer, Int, Unit> {
        override fun invoke(
            previewContentScope: f_2,
            composer: Composer,
            it: Int
        ) {
            if (((it and 17) == 16) && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    1660560765,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$1660560765.<anonymous> (DashboardWidget.kt:367)"
                )
            }
            // A new OtherErrorDuringRequestError is built on every invoke, before the remembered
            // block. It is never passed to composer.v, so each run of invoke hands dashboardWidget
            // a different instance.
            val error = OtherErrorDuringRequestError()
            // Remembered no-op analytics callback
            composer.Z(1849434622)
            var remembered = composer.F()
            if (remembered == Composer.a.a()) {
                remembered = object : TriFunction<String, String, ElementStyle, Unit> {
                    override fun invoke(first: String, second: String, style: ElementStyle) {
                    }
                }
                composer.v(remembered)
            }
            val onAnalyticsEvent = remembered as TriFunction<String, String, ElementStyle, Unit>
            composer.T()
            // Compared with OrdersPreview, this call changes the tenth argument to true, the
            // eleventh to the error and the content to columnCPreview. It also changes the ints:
            // the first becomes 907567104, the second has OtherErrorDuringRequestError.$stable
            // ORed into 24576, and the third becomes 14511.
            dashboardWidget(
                null,
                null,
                null,
                null,
                "Orders",
                false,
                "See all",
                null,
                onAnalyticsEvent,
                true,
                error,
                null,
                null,
                null,
                columnCPreview,
                composer,
                907567104,
                OtherErrorDuringRequestError.`$stable` or 24576,
                14511
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Emits an inlined column whose children are three peace20 cards holding spacer50CPreview,
     * spacer300DPreview and spacer300EPreview. Only the last card passes true as its fifth
     * argument.
     */
    private object ColumnCPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    666651855,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$666651855.<anonymous> (DashboardWidget.kt:374)"
                )
            }
            // Inlined Column node with 16dp spacing between the cards
            val arrangement = Arrangement.a.o(Dimens.dp(16))
            // Modifier.K2 goes through ComposedModifierKt.e before it is written to the node
            // through the updater.
            val modifier = Modifier.K2
            // The measure policy is built from the 16 spacing and Alignment.a.k(). It is computed
            // before composer.K() so that it is ready for the first updater write.
            val measurePolicy = ColumnKt.a(arrangement, Alignment.a.k(), composer, 6)
            // Captured before the node calls and compared later with updater.F() to decide whether
            // the hash is written.
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.t()
            val materializedModifier = ComposedModifierKt.e(composer, modifier)
            val nodeCompanion = ComposeUiNode.O2
            val factory = nodeCompanion.a()
            // ComposablesKt.d() is called only when composer.l() returns null, and this check
            // comes before any node call.
            if (composer.l() == null) {
                ComposablesKt.d()
            }
            // composer.K() is paired with composer.x() at the end of this singleton. The updater
            // writes and all three card calls sit between the two.
            composer.K()
            // The factory from nodeCompanion.a() is passed to composer.O only when composer.h() is
            // true. Otherwise composer.u() is called and the factory goes unused.
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.u()
            }
            // The updater then receives, in this order: the measure policy keyed by
            // nodeCompanion.e(), the local map keyed by g(), the hash through b(), and the
            // materialized modifier keyed by f().
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // Worked example: if updater.h() is false and updater.F() already equals the hash, say
            // both are 42, then v and o are skipped. If F() holds 41 while the hash is 42, both
            // run.
            if (updater.h() || updater.F() != compositeKeyHash) {
                updater.v(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updater, materializedModifier, nodeCompanion.f())
            val columnScope = ColumnScopeInstance.a
            // First of the three cards. It passes false as the fifth argument, together with 0 and
            // 1022.
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                false,
                false,
                false,
                0.0f,
                false,
                null,
                spacer50CPreview,
                composer,
                0,
                6,
                1022
            )
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                false,
                false,
                false,
                0.0f,
                false,
                null,
                spacer300DPreview,
                composer,
                0,
                6,
                1022
            )
            // Within this column, only this card passes true as the fifth argument, together with
            // 24576 and 1006.
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                true,
                false,
                false,
                0.0f,
                false,
                null,
                spacer300EPreview,
                composer,
                24576,
                6,
                1006
            )
            // Pairs with composer.K() above. The card calls run before it, so they fall between
            // the two calls.
            composer.x()
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the second card of ColumnBPreview. Its body is identical to the other 300
     * leaves except for its key and label.
     */
    private object Spacer300BPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    627183188,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$627183188.<anonymous> (DashboardWidget.kt:349)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(300)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Passes the same dashboardWidget arguments and ints as OrdersPreview. Only the content
     * differs: columnPreview instead of peaceColorPreview.
     */
    private object OrdersHeaderPreview : TriFunction<f_2, Composer, Int, Unit> {
        override fun invoke(
            previewContentScope: f_2,
            composer: Composer,
            it: Int
        ) {
            if (((it and 17) == 16) && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -1166327699,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-1166327699.<anonymous> (DashboardWidget.kt:301)"
                )
            }
            // Remembered no-op analytics callback
            composer.Z(1849434622)
            var remembered = composer.F()
            if (remembered == Composer.a.a()) {
                remembered = object : TriFunction<String, String, ElementStyle, Unit> {
                    override fun invoke(first: String, second: String, style: ElementStyle) {
                    }
                }
                composer.v(remembered)
            }
            val onAnalyticsEvent = remembered as TriFunction<String, String, ElementStyle, Unit>
            composer.T()
            // Because the content is columnPreview, this call nests two cards inside the widget
            // instead of one.
            dashboardWidget(
                null,
                null,
                null,
                null,
                "Orders",
                false,
                "See all",
                null,
                onAnalyticsEvent,
                false,
                null,
                null,
                null,
                null,
                columnPreview,
                composer,
                102260736,
                24576,
                16047
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Inlined column that repeats ColumnCPreview's node steps, but with two cards, and both of
     * them pass true as the fifth argument.
     */
    private object ColumnPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    206458331,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$206458331.<anonymous> (DashboardWidget.kt:306)"
                )
            }
            // Inlined Column node with 16dp spacing between the cards
            val arrangement = Arrangement.a.o(Dimens.dp(16))
            val modifier = Modifier.K2
            val measurePolicy = ColumnKt.a(arrangement, Alignment.a.k(), composer, 6)
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.t()
            val materializedModifier = ComposedModifierKt.e(composer, modifier)
            val nodeCompanion = ComposeUiNode.O2
            val factory = nodeCompanion.a()
            if (composer.l() == null) {
                ComposablesKt.d()
            }
            composer.K()
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.u()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.h() || updater.F() != compositeKeyHash) {
                updater.v(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updater, materializedModifier, nodeCompanion.f())
            val columnScope = ColumnScopeInstance.a
            // Both cards pass true with 24576 and 1006. Their call order, spacer50Preview then
            // spacer300Preview, sets the order of the children.
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                true,
                false,
                false,
                0.0f,
                false,
                null,
                spacer50Preview,
                composer,
                24576,
                6,
                1006
            )
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                true,
                false,
                false,
                0.0f,
                false,
                null,
                spacer300Preview,
                composer,
                24576,
                6,
                1006
            )
            // Pairs with the composer.K() call above. Both card calls sit between the two.
            composer.x()
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the third card of ColumnBPreview, the card whose fifth argument is true.
     */
    private object Spacer300CPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -1788257485,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-1788257485.<anonymous> (DashboardWidget.kt:356)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(300)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Same three-card column as ColumnCPreview, using spacer50BPreview, spacer300BPreview and
     * spacer300CPreview as leaves. Only the third card passes true as its fifth argument.
     */
    private object ColumnBPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -2025572569,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-2025572569.<anonymous> (DashboardWidget.kt:337)"
                )
            }
            // Inlined Column node with 16dp spacing between the cards
            val arrangement = Arrangement.a.o(Dimens.dp(16))
            val modifier = Modifier.K2
            val measurePolicy = ColumnKt.a(arrangement, Alignment.a.k(), composer, 6)
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.t()
            val materializedModifier = ComposedModifierKt.e(composer, modifier)
            val nodeCompanion = ComposeUiNode.O2
            val factory = nodeCompanion.a()
            if (composer.l() == null) {
                ComposablesKt.d()
            }
            composer.K()
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.u()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.h() || updater.F() != compositeKeyHash) {
                updater.v(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            Updater.c(updater, materializedModifier, nodeCompanion.f())
            val columnScope = ColumnScopeInstance.a
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                false,
                false,
                false,
                0.0f,
                false,
                null,
                spacer50BPreview,
                composer,
                0,
                6,
                1022
            )
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                false,
                false,
                false,
                0.0f,
                false,
                null,
                spacer300BPreview,
                composer,
                0,
                6,
                1022
            )
            // Third card: true as the fifth argument, with 24576 and 1006 to go with it.
            dashboardWidgetCard(
                ZbTheme.colors.color(
                    ZbColor.peace20,
                    composer,
                    6
                ),
                null,
                null,
                null,
                true,
                false,
                false,
                0.0f,
                false,
                null,
                spacer300CPreview,
                composer,
                24576,
                6,
                1006
            )
            composer.x()
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Passes an error while the tenth argument stays false, with columnBPreview as content.
     */
    private object OrdersSeeAllPreview : TriFunction<f_2, Composer, Int, Unit> {
        override fun invoke(
            previewContentScope: f_2,
            composer: Composer,
            it: Int
        ) {
            if (((it and 17) == 16) && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -422533575,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-422533575.<anonymous> (DashboardWidget.kt:331)"
                )
            }
            // Remembered no-op analytics callback
            composer.Z(1849434622)
            var remembered = composer.F()
            if (remembered == Composer.a.a()) {
                remembered = object : TriFunction<String, String, ElementStyle, Unit> {
                    override fun invoke(first: String, second: String, style: ElementStyle) {
                    }
                }
                composer.v(remembered)
            }
            val onAnalyticsEvent = remembered as TriFunction<String, String, ElementStyle, Unit>
            composer.T()
            // The error is built inline in the argument list under its fully qualified name, so it
            // is new on each invoke. The second int ORs OtherErrorDuringRequestError.$stable into
            // 24576 and the third is 15023, while the first stays 102260736 as in OrdersPreview.
            dashboardWidget(
                null,
                null,
                null,
                null,
                "Orders",
                false,
                "See all",
                null,
                onAnalyticsEvent,
                false,
                com.ixbevia.core.errors.zb.app.OtherErrorDuringRequestError(),
                null,
                null,
                null,
                columnBPreview,
                composer,
                102260736,
                OtherErrorDuringRequestError.`$stable` or 24576,
                15023
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the first card of ColumnCPreview, drawn with Dimens.dp(50).
     */
    private object Spacer50CPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -226320565,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-226320565.<anonymous> (DashboardWidget.kt:380)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(50)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the second card of ColumnCPreview, drawn with Dimens.dp(300).
     */
    private object Spacer300DPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    1044609282,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$1044609282.<anonymous> (DashboardWidget.kt:386)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(300)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the third card of ColumnCPreview, the card whose fifth argument is true.
     */
    private object Spacer300EPreview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    1591001923,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$1591001923.<anonymous> (DashboardWidget.kt:393)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(300)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the first card of ColumnPreview, drawn with Dimens.dp(50).
     */
    private object Spacer50Preview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    2017811935,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$2017811935.<anonymous> (DashboardWidget.kt:313)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(50)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }

    /**
     * Leaf content for the second card of ColumnPreview, drawn with Dimens.dp(300).
     */
    private object Spacer300Preview : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            it: Int
        ) {
            if ((it and 3) == 2 && composer.k()) {
                composer.P()
                return
            }
            if (ComposerKt.M()) {
                ComposerKt.U(
                    -1705833016,
                    it,
                    -1,
                    "com.ixbevia.app.features.dashboard.widgets.ComposableSingletons\$DashboardWidgetKt.lambda$-1705833016.<anonymous> (DashboardWidget.kt:320)"
                )
            }
            BoxKt.a(
                SizeKt.i(
                    Modifier.K2,
                    Dimens.dp(300)
                ),
                composer,
                6
            )
            if (ComposerKt.M()) {
                ComposerKt.T()
            }
        }
    }
}
