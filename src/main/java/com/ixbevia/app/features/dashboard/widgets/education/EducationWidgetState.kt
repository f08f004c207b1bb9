package com.ixbevia.app.features.dashboard.widgets.education

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.typography.TypographyStyles
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.ui.design.colors.ZbColor
import model.EducationArticleDto
import theme.ZbTheme

/**
 * The education widget's state. [isEmpty] while the articles load, [hasUuid] while the article the user
 * opened ([pendingUuid]) is being marked read; [uuid] is the last article marked read.
 */
data class ClosePageEvent(
    val isEmpty: Boolean = false,
    val hasUuid: Boolean = false,
    val error: Throwable? = null,
    val items: List<EducationArticleDto>? = null,
    val pendingUuid: String? = null,
    val uuid: String? = null,
) {
    val isLoading: Boolean get() = isEmpty
    val isArticleLoading: Boolean get() = hasUuid
    val loadingArticleUuid: String? get() = pendingUuid
    val articles: List<EducationArticleDto>? get() = items
}

val EducationWidgetViewModel.uiState get() = state

/** The education widget's events, under the names the view model reads them by. */
sealed interface ShowErrorEvent

/** The error view's reload, with the button's text and style. */
data class ErrorEffect2(val text: String, val style: ElementStyle) : ShowErrorEvent {
    fun category(): String = text
    fun detail(): ElementStyle = style
}

/** An article was opened. */
data class SetPendingUuidEvent(val uuid: String) : ShowErrorEvent

/** The widget came back; [confirmed] when the last web page (the article) loaded. */
data class ToggleReadEvent(val confirmed: Boolean) : ShowErrorEvent

/** The dashboard restarts its widgets. */
data object AlertEffect : ShowErrorEvent

/** The same events under the names the widget sends them by. */
object EducationEvent {
    fun LastWebPageLoaded(loaded: Boolean) = ToggleReadEvent(loaded)
    val Refresh = AlertEffect
    fun CheckoutEvent(text: String, style: ElementStyle) = ErrorEffect2(text, style)
    fun EducationEventArticle(uuid: String) = SetPendingUuidEvent(uuid)
}

/** An article as its card shows it. */
class ArticleUiModel(article: EducationArticleDto) {
    val uuid = article.uuid
    val url = article.url
    val title = article.title
    val articleKey = article.articleKey
    val imageUrl = article.imageUrl
    val description = article.description
    val category = article.category
    val isSeries = article.isSeries

    /** The category pill's colour (one for every category: the code names none per category). */
    @Composable
    fun categoryColor(): Color = ZbTheme.colors.colorOf(ZbColor.peace20)
}

internal val TypographyStyles.title: TextStyle get() = titleMedium
internal val TypographyStyles.body: TextStyle get() = bodyMedium
internal val TypographyStyles.caption: TextStyle get() = labelSmall

/** The failure under the name the view model reads it by. */
internal val Resource.Error<*>.error: Throwable get() = cause
