/*
 * Renders two product-detail blocks from lists the caller supplies: a stack of info cards and an
 * FAQ list of expandable question cards. Each public section draws a heading, then lays out one
 * private card per item in a column with 4dp gaps. The FAQ cards keep no expansion state of their
 * own. Each card's isExpanded comes from its view state, and a tap only reports the item's list
 * index upward, so the caller must rebuild the items for a card to open or close.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.asDrawable
import com.ixbevia.data.schema.data.IconType

import ui.faq.FaqItemViewState
import resources.IconResources
import app.product.ProductDetailSectionItem
import app.ui.shadows.cardShadow
import app.design.theme.ZbTheme

/**
 * An empty details list still draws the heading, if there is one, above an empty column.
 */
@Composable
fun ProductDetailSection(
    title: String?,
    details: List<ProductDetailSectionItem>
) {
    Column {
        // With a null title, both the heading and its 12dp spacer are skipped, so the cards start
        // at the top.
        if (title != null) {
            Text(
                text = title,
                style = ZbTheme.typography.titleMedium,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
            )
            Spacer(modifier = Modifier.size(12.dp))
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Cards are drawn in list order, and each value colour is looked up through the theme
            // from the item's own colour field rather than being fixed.
            details.forEach { item ->
                ProductDetailCard(
                    label = item.title,
                    value = item.description,
                    valueColor = ZbTheme.colors.getColor(item.descriptionTextColor),
                    iconType = item.iconType
                )
            }
        }
    }
}

@Composable
private fun ProductDetailCard(
    label: String?,
    value: String,
    valueColor: Color,
    iconType: IconType?
) {
    // Background is applied before padding, so the grey rounded fill also covers the 16dp inset
    // around the icon and text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow()
            .background(
                color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Icons are not rendered in previews
        if (iconType != null && !LocalInspectionMode.current) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(iconType.asDrawable()),
                contentDescription = null,
                tint = ZbTheme.colors.color(ZbColor.zuiTextBlue)
            )
        }

        Column {
            // A null label drops both the label text and its 4dp gap, which leaves only the value
            // in the column.
            if (label != null) {
                Text(
                    text = label,
                    style = ZbTheme.typography.labelLarge,
                    color = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
                )
                Spacer(modifier = Modifier.size(4.dp))
            }

            Text(
                text = value,
                style = ZbTheme.typography.bodyMedium,
                color = valueColor
            )
        }
    }
}

@Composable
fun ProductFAQSection(
    title: String,
    items: List<FaqItemViewState>,
    faqItemClicked: (Int) -> Unit
) {
    Column {
        Text(
            text = title,
            style = ZbTheme.typography.titleMedium,
            color = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
        )

        Spacer(modifier = Modifier.size(12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The lambda captures the loop index, so a tap on the third card calls
            // faqItemClicked(2). The index refers to the list as passed in for this composition.
            items.forEachIndexed { index, item ->
                ProductFAQItem(
                    question = item.question,
                    answer = item.answer,
                    isExpanded = item.isExpanded,
                    onToggle = { faqItemClicked(index) }
                )
            }
        }
    }
}

@Composable
private fun ProductFAQItem(
    question: String,
    answer: String,
    isExpanded: Boolean,
    onToggle: () -> Unit
) {
    // Animates the chevron between 0 and 180 degrees whenever isExpanded changes. The turn is
    // driven by a recomposition with the new state, not by the click itself.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = ""
    )

    // clickable comes before padding, so the whole card, including its 16dp inset, responds to
    // taps and calls onToggle.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow()
            .background(
                color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyMain),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onToggle)
            .padding(16.dp)
    ) {
        // Question row with chevron
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives a long question all the width left after the fixed 16dp spacer and
            // 16dp chevron, so the text wraps instead of pushing the icon off the card.
            Text(
                text = question,
                modifier = Modifier.weight(1f),
                style = ZbTheme.typography.bodyMedium,
                color = ZbTheme.colors.color(ZbColor.zuiTextSecondary)
            )
            Spacer(modifier = Modifier.size(16.dp))
            Icon(
                painter = painterResource(IconResources.chevronDown),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .rotate(rotationAngle),
                tint = ZbTheme.colors.color(ZbColor.zuiTextTertiary)
            )
        }

        // Answer section with animation
        AnimatedVisibility(
            visible = isExpanded
        ) {
            // The top padding sits inside the animated block, so the 16dp gap under the question
            // appears and collapses together with the answer.
            Text(
                text = answer,
                modifier = Modifier.padding(top = 16.dp),
                style = ZbTheme.typography.bodyMedium,
                color = ZbTheme.colors.color(ZbColor.zuiTextSecondary)
            )
        }
    }
}
