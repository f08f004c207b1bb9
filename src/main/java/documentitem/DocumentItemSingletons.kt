/*
 * Defines fixed composable lambdas for document list items. Two of them draw
 * DocumentIcons.documentIcon with no content description. Two private preview bodies each lay out
 * four sample items built from previewDocument. Each lambda is built once through b_2.c with its
 * own integer key and false, so every caller shares the same instance. Both preview bodies run in
 * the same order: set up a container node from a measure policy, the composition local map, the
 * key hash and a modifier; then, for each sample, build a DocumentItemViewState, fetch two
 * remembered no-op callbacks and pass them to documentItemList or documentItemRow; finally close
 * with composer.x().
 */
package documentitem

import W9.n_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.f_2
import androidx.compose.material.IconKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.i_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.e_2
import androidx.compose.ui.node.ComposeUiNode
import com.ixbevia.apollo.type.DocumentCategory
import P.d_2
import icons.DocumentIcons

/**
 * As a Kotlin object, its fields are initialized once, on first access, and are not rebuilt on
 * each composition that reads them.
 */
internal object DocumentItemSingletons {

    /**
     * The key -1951246847 appears both in b_2.c and in the k_2.U call below, so change both
     * together if the key is changed.
     */
    val itemIconStartComposable: Function2<i_2, Int, Unit> = b_2.c(
        -1951246847,
        false
    ) { composer: i_2, changed: Int ->
        if ((changed and 3) == 2 && composer.k()) {
            composer.P()
            return@c
        }
        // k_2.U here and k_2.T at the end use the same k_2.M() guard and bracket the drawing call.
        // Keep any new code between them so the pair stays matched.
        if (k_2.M()) {
            k_2.U(
                -1951246847,
                changed,
                -1,
                "com.ixbevia.feature.documents.ui.documentlist.documentitem." +
                    "ComposableSingletons\$DocumentItemKt.lambda\$-1951246847.<anonymous> (DocumentItem.kt:107)"
            )
        }
        // painter comes from d_2.c given the icon and composer. The trailing 48 and 12 are integer
        // flags passed unchanged to IconKt.a.
        IconKt.a(
            painter = d_2.c(DocumentIcons.documentIcon, composer, 0),
            contentDescription = null,
            null,
            0L,
            composer,
            48,
            12
        )
        if (k_2.M()) {
            k_2.T()
        }
    } as Function2<i_2, Int, Unit>

    /**
     * Same body as itemIconStartComposable, under its own key -153416845. Changing the icon here
     * affects only callers of this field.
     */
    val itemIconEndComposable: Function2<i_2, Int, Unit> =
        b_2.c(
            -153416845,
            false
        ) { composer: i_2, changed: Int ->
            if ((changed and 3) == 2 && composer.k()) {
                composer.P()
                return@c
            }
            if (k_2.M()) {
                k_2.U(
                    -153416845,
                    changed,
                    -1,
                    "com.ixbevia.feature.documents.ui.documentlist.documentitem." +
                        "ComposableSingletons\$DocumentItemKt.lambda\$-153416845.<anonymous> (DocumentItem.kt:183)"
                )
            }
            // Draws the same DocumentIcons.documentIcon with the same flags 48 and 12, so the two
            // icon fields currently render identically.
            IconKt.a(
                painter = d_2.c(DocumentIcons.documentIcon, composer, 0),
                contentDescription = null,
                null,
                0L,
                composer,
                48,
                12
            )
            if (k_2.M()) {
                k_2.T()
            }
        } as Function2<i_2, Int, Unit>

    /**
     * Preview body that renders four samples through documentItemList. Its first parameter, of
     * type f_2, is ignored.
     */
    private val previewPlainContent: n_2<f_2, i_2, Int, Unit> =
        b_2.c(
            121787278,
            false
        ) { _: f_2, composer: i_2, changed: Int ->
            if ((changed and 0x11) == 0x10 && composer.k()) {
                composer.P()
                return@c
            }
            if (k_2.M()) {
                k_2.U(
                    121787278,
                    changed,
                    -1,
                    "com.ixbevia.feature.documents.ui.documentlist.documentitem." +
                        "ComposableSingletons\$DocumentItemKt.lambda\$121787278.<anonymous> (DocumentItem.kt:445)"
                )
            }
            // The same modifier goes into ComposedModifierKt.e for the container and is also
            // passed to every documentItemList call below.
            val modifier = androidx.compose.ui.k_2.K2
            // Built from Arrangement.a.h() and e_2.a.k(). Updater.c later stores it into the node.
            val measurePolicy = androidx.compose.foundation.layout.i_2.a(
                Arrangement.a.h(),
                e_2.a.k(),
                composer,
                0
            )
            // The key hash and compositionLocalMap are read before composer.K(), so they are ready
            // when the Updater calls run.
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val compositionLocalMap = composer.t()
            val modifier2 = ComposedModifierKt.e(
                composer,
                modifier
            )
            val factory = ComposeUiNode.O2.a()
            // The composer.l() null check runs before composer.K(), so any new setup code must
            // stay after it.
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.d()
            }
            // composer.K() is matched by composer.x() after the fourth item, so all four
            // documentItemList calls lie between them. composer.h() chooses between O(factory) and
            // u().
            composer.K()
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.u()
            }
            // Updater.c is called three times, each with a different ComposeUiNode.O2 setter: for
            // measurePolicy, compositionLocalMap and modifier2. The key hash is handled on its own
            // between the second and third calls.
            val updater = Updater.a(composer)
            Updater.c(
                updater,
                measurePolicy,
                ComposeUiNode.O2.e()
            )
            Updater.c(
                updater,
                compositionLocalMap,
                ComposeUiNode.O2.g()
            )
            val setCompositeKeyHash = ComposeUiNode.O2.b()
            // The hash is written through updater.v and updater.o only when updater.h() is true or
            // updater.F() differs from it. An unchanged hash is therefore not passed on again.
            if (updater.h() || updater.F() != compositeKeyHash) {
                updater.v(compositeKeyHash)
                updater.o(
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            Updater.c(
                updater,
                modifier2,
                ComposeUiNode.O2.f()
            )
            val columnScope = androidx.compose.foundation.layout.k_2.a
            // First sample: a copy of previewDocument with isBookmarked = true, leaving the shared
            // previewDocument as it was.
            val document = previewDocument.copy(isBookmarked = true)
            val firstItem = DocumentItemViewState(document)
            // Each callback is read inside a composer.Z(1849434622) … composer.T() pair. A new
            // lambda is built and stored with composer.v only when F() returns
            // composerCompanion.a(); otherwise the value F() returned is cast and used.
            composer.Z(1849434622)
            var onTitleChange =
                composer.F()
            val composerCompanion = i_2.a
            if (onTitleChange == composerCompanion.a()) {
                // The String argument is discarded, so title edits in this preview change nothing.
                val value1: (String) -> Unit = { _ -> }
                composer.v(value1)
                onTitleChange = value1
            }
            composer.T()
            composer.Z(1849434622)
            var onTitleClick =
                composer.F()
            if (onTitleClick == composerCompanion.a()) {
                val value2: () -> Unit = { }
                composer.v(value2)
                onTitleClick = value2
            }
            composer.T()
            // Every item call in this file passes the same trailing flags, 3462 and 0, unchanged.
            documentItemList(
                modifier = modifier,
                item = firstItem,
                onTitleChange = onTitleChange as (String) -> Unit,
                onTitleClick = onTitleClick as () -> Unit,
                composer,
                3462,
                0
            )
            // Second sample clears description to null, so it shows an item without a description.
            val item = previewDocument.copy(description = null)
            val secondItem = DocumentItemViewState(item)
            composer.Z(1849434622)
            var onSubtitleChange =
                composer.F()
            if (onSubtitleChange == composerCompanion.a()) {
                val value3: (String) -> Unit = { _ -> }
                composer.v(value3)
                onSubtitleChange = value3
            }
            composer.T()
            composer.Z(1849434622)
            var onSubtitleClick =
                composer.F()
            if (onSubtitleClick == composerCompanion.a()) {
                val value4: () -> Unit = { }
                composer.v(value4)
                onSubtitleClick = value4
            }
            composer.T()
            documentItemList(
                modifier = modifier,
                item = secondItem,
                onTitleChange = onSubtitleChange as (String) -> Unit,
                onTitleClick = onSubtitleClick as () -> Unit,
                composer,
                3462,
                0
            )
            // The third and fourth samples are built the same way: both wrap the unmodified
            // previewDocument and set isSelected on the view state, not on the document.
            val thirdItem =
                DocumentItemViewState(previewDocument).copy(isSelected = true)
            composer.Z(1849434622)
            var onNameChange =
                composer.F()
            if (onNameChange == composerCompanion.a()) {
                val value5: (String) -> Unit = { _ -> }
                composer.v(value5)
                onNameChange = value5
            }
            composer.T()
            composer.Z(1849434622)
            var onNameClick =
                composer.F()
            if (onNameClick == composerCompanion.a()) {
                val value6: () -> Unit = { }
                composer.v(value6)
                onNameClick = value6
            }
            composer.T()
            // Third call: it uses its own pair of callbacks, though both are no-ops just like the
            // earlier ones.
            documentItemList(
                modifier = modifier,
                item = thirdItem,
                onTitleChange = onNameChange as (String) -> Unit,
                onTitleClick = onNameClick as () -> Unit,
                composer,
                3462,
                0
            )
            val fourthItem =
                DocumentItemViewState(previewDocument).copy(isSelected = true)
            composer.Z(1849434622)
            var onNotesChange =
                composer.F()
            if (onNotesChange == composerCompanion.a()) {
                val value7: (String) -> Unit = { _ -> }
                composer.v(value7)
                onNotesChange = value7
            }
            composer.T()
            composer.Z(1849434622)
            var onNotesClick =
                composer.F()
            if (onNotesClick == composerCompanion.a()) {
                val value8: () -> Unit = { }
                composer.v(value8)
                onNotesClick = value8
            }
            composer.T()
            documentItemList(
                modifier = modifier,
                item = fourthItem,
                onTitleChange = onNotesChange as (String) -> Unit,
                onTitleClick = onNotesClick as () -> Unit,
                composer,
                3462,
                0
            )
            // composer.x() pairs with the composer.K() call made during node setup. Item calls
            // added after it would fall outside that pair.
            composer.x()
            if (k_2.M()) {
                k_2.T()
            }
        } as n_2<f_2, i_2, Int, Unit>

    /**
     * Follows previewPlainContent step for step, but renders through documentItemRow and varies
     * category instead of selection. The samples are bookmarked, without a description, template,
     * and template plus bookmarked.
     */
    private val previewTemplateContent: n_2<f_2, i_2, Int, Unit> =
        b_2.c(
            -2026647834,
            false
        ) { _: f_2, composer: i_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.k()) {
                composer.P()
                return@c
            }
            if (k_2.M()) {
                k_2.U(
                    -2026647834,
                    changed,
                    -1,
                    "com.ixbevia.feature.documents.ui.documentlist.documentitem." +
                        "ComposableSingletons\$DocumentItemKt.lambda\$-2026647834.<anonymous> (DocumentItem.kt:482)"
                )
            }
            val modifier = androidx.compose.ui.k_2.K2
            val measurePolicy = androidx.compose.foundation.layout.i_2.a(
                Arrangement.a.h(),
                e_2.a.k(),
                composer,
                0
            )
            // This node setup matches previewPlainContent exactly: the same measure policy
            // arguments, the same Updater order and the same hash check. Change both bodies
            // together.
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val compositionLocalMap = composer.t()
            val modifier2 = ComposedModifierKt.e(
                composer,
                modifier
            )
            val factory = ComposeUiNode.O2.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.d()
            }
            composer.K()
            if (composer.h()) {
                composer.O(factory)
            } else {
                composer.u()
            }
            val updater = Updater.a(composer)
            Updater.c(
                updater,
                measurePolicy,
                ComposeUiNode.O2.e()
            )
            Updater.c(
                updater,
                compositionLocalMap,
                ComposeUiNode.O2.g()
            )
            val setCompositeKeyHash = ComposeUiNode.O2.b()
            if (updater.h() || updater.F() != compositeKeyHash) {
                updater.v(compositeKeyHash)
                updater.o(
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }
            Updater.c(
                updater,
                modifier2,
                ComposeUiNode.O2.f()
            )
            val columnScope = androidx.compose.foundation.layout.k_2.a
            val document =
                previewDocument.copy(isBookmarked = true)
            // Same first sample as the plain preview: previewDocument copied with isBookmarked =
            // true.
            val firstItem = DocumentItemViewState(document)
            composer.Z(1849434622)
            var onTitleChange =
                composer.F()
            val composerCompanion = i_2.a
            if (onTitleChange == composerCompanion.a()) {
                val value1: (String) -> Unit = { _ -> }
                composer.v(value1)
                onTitleChange = value1
            }
            composer.T()
            composer.Z(1849434622)
            var onTitleClick =
                composer.F()
            if (onTitleClick == composerCompanion.a()) {
                val value2: () -> Unit = { }
                composer.v(value2)
                onTitleClick = value2
            }
            composer.T()
            // documentItemRow takes the same argument list as documentItemList, including the 3462
            // and 0 flags.
            documentItemRow(
                modifier = modifier,
                item = firstItem,
                onTitleChange = onTitleChange as (String) -> Unit,
                onTitleClick = onTitleClick as () -> Unit,
                composer,
                3462,
                0
            )
            // Second sample sets description to null, as in the plain preview.
            val item = previewDocument.copy(description = null)
            val secondItem = DocumentItemViewState(item)
            composer.Z(1849434622)
            var onSubtitleChange =
                composer.F()
            if (onSubtitleChange == composerCompanion.a()) {
                val value3: (String) -> Unit = { _ -> }
                composer.v(value3)
                onSubtitleChange = value3
            }
            composer.T()
            composer.Z(1849434622)
            var onSubtitleClick =
                composer.F()
            if (onSubtitleClick == composerCompanion.a()) {
                val value4: () -> Unit = { }
                composer.v(value4)
                onSubtitleClick = value4
            }
            composer.T()
            documentItemRow(
                modifier = modifier,
                item = secondItem,
                onTitleChange = onSubtitleChange as (String) -> Unit,
                onTitleClick = onSubtitleClick as () -> Unit,
                composer,
                3462,
                0
            )
            // Third sample sets only category to DocumentCategory.template; every other field
            // keeps previewDocument's value.
            val item2 =
                previewDocument.copy(
                    category = DocumentCategory.template
                )
            val thirdItem = DocumentItemViewState(item2)
            composer.Z(1849434622)
            var onNameChange =
                composer.F()
            if (onNameChange == composerCompanion.a()) {
                val value5: (String) -> Unit = { _ -> }
                composer.v(value5)
                onNameChange = value5
            }
            composer.T()
            composer.Z(1849434622)
            var onNameClick =
                composer.F()
            if (onNameClick == composerCompanion.a()) {
                val value6: () -> Unit = { }
                composer.v(value6)
                onNameClick = value6
            }
            composer.T()
            documentItemRow(
                modifier = modifier,
                item = thirdItem,
                onTitleChange = onNameChange as (String) -> Unit,
                onTitleClick = onNameClick as () -> Unit,
                composer,
                3462,
                0
            )
            // Fourth sample is the only one here that changes two fields: category is template and
            // isBookmarked is true.
            val item3 =
                previewDocument.copy(
                    category = DocumentCategory.template,
                    isBookmarked = true
                )
            val fourthItem = DocumentItemViewState(item3)
            // All eight callback groups in this body share the key 1849434622, and each one still
            // builds its own no-op lambda.
            composer.Z(1849434622)
            var onNotesChange =
                composer.F()
            if (onNotesChange == composerCompanion.a()) {
                val value7: (String) -> Unit = { _ -> }
                composer.v(value7)
                onNotesChange = value7
            }
            composer.T()
            composer.Z(1849434622)
            var onNotesClick =
                composer.F()
            if (onNotesClick == composerCompanion.a()) {
                val value8: () -> Unit = { }
                composer.v(value8)
                onNotesClick = value8
            }
            composer.T()
            documentItemRow(
                modifier = modifier,
                item = fourthItem,
                onTitleChange = onNotesChange as (String) -> Unit,
                onTitleClick = onNotesClick as () -> Unit,
                composer,
                3462,
                0
            )
            // Ends the container with composer.x(), then the guarded k_2.T(), in the same order as
            // previewPlainContent.
            composer.x()
            if (k_2.M()) {
                k_2.T()
            }
        } as n_2<f_2, i_2, Int, Unit>
}
