/*
 * Builds one fixed WhatsNewResponse in memory, with three overview items and four detail items,
 * one each of image, header, text and footnote. The two lists are private companion properties
 * that the response property wraps, and whatsNew() hands out that same shared instance on every
 * call. The private constructor means nothing creates a WhatsNewDefaults object, so the companion
 * is the only entry point.
 */
package com.ixbevia.data.whatsnew.impl.service

import app.zen.WhatsNewResponse
import com.ixbevia.apollo.type.WhatsNewContentType
import java.time.OffsetDateTime

/**
 * A class with default values for models used by the app
 */
class WhatsNewDefaults private constructor() {
    /**
     * Companion properties initialize in declaration order when the companion is first touched, so
     * detailItems and overviewItems must stay above response; moved below it, they would still be
     * null when the response is built. releasedOn therefore holds the time of that first access,
     * not the time of each whatsNew() call, and stays fixed while the class stays loaded. Each
     * detail item fills only the on* field that matches its type and leaves the other three null,
     * keeping __typename and type in step.
     */
    companion object {
        /**
         * The default whats new response
         */
        fun whatsNew(): WhatsNewResponse = response

        /**
         * A list of detail items in whats new
         */
        private val detailItems: List<WhatsNewResponse.DetailItem> = listOf(
            WhatsNewResponse.DetailItem(
                __typename = "Image",
                type = WhatsNewContentType.image,
                onWhatsNewHeaderItem = null,
                onWhatsNewTextItem = null,
                onWhatsNewImageItem = WhatsNewResponse.OnWhatsNewImageItem(url = "https://www.google.com/url?sa=i&url=https%3A%2F%2Fwordpress.com%2Fsupport%2Fcustom-header-image%2F&psig=AOvVaw0OnPIBA4gUuVnECePle9Mn&ust=1714091982962000&source=images&cd=vfe&opi=89978449&ved=0CBIQjRxqFwoTCKjy_K-Q3IUDFQAAAAAdAAAAABAE"),
                onWhatsNewFootnoteItem = null
            ),
            WhatsNewResponse.DetailItem(
                __typename = "Title",
                type = WhatsNewContentType.header,
                onWhatsNewHeaderItem = WhatsNewResponse.OnWhatsNewHeaderItem(text = "IT’S THE CHRISTMAS RELEASE \uD83C\uDF85", textColor = "growth30"),
                onWhatsNewTextItem = null,
                onWhatsNewImageItem = null,
                onWhatsNewFootnoteItem = null
            ),
            WhatsNewResponse.DetailItem(
                __typename = "Text",
                type = WhatsNewContentType.text,
                onWhatsNewHeaderItem = null,
                onWhatsNewTextItem = WhatsNewResponse.OnWhatsNewTextItem(text = "It’s the most wonderful time of the year and we brought presents! You can now **[order a Business License Report]()** right from the Acme App!\n\nWith your Business License Report you can:\n- Find out what’s required to stay in compliance at the local, state, and federal level.\n- Get a list of the certifications and licenses you'll  need to operate."),
                onWhatsNewImageItem = null,
                onWhatsNewFootnoteItem = null
            ),
            WhatsNewResponse.DetailItem(
                __typename = "Footnote",
                type = WhatsNewContentType.footnote,
                onWhatsNewHeaderItem = null,
                onWhatsNewTextItem = null,
                onWhatsNewImageItem = null,
                onWhatsNewFootnoteItem = WhatsNewResponse.OnWhatsNewFootnoteItem(text = "* Requires a Money Pro subscription")
            )
        )

        /**
         * A list of overview items in whats new
         */
        private val overviewItems: List<WhatsNewResponse.OverviewItem> = listOf(
            WhatsNewResponse.OverviewItem(
                icon = "https://icons8.com/icon/byO5HLweYuqc/trollface",
                title = "What’s new?!",
                description = "Discover latest updates and features in our app at a glance.",
                footnote = null
            ),
            WhatsNewResponse.OverviewItem(
                icon = "https://icons8.com/icon/byO5HLweYuqc/trollface",
                title = "New Business Banking",
                description = "Manage your business bank account on the go from anywhere!",
                footnote = null
            ),
            WhatsNewResponse.OverviewItem(
                icon = "https://icons8.com/icon/byO5HLweYuqc/trollface",
                title = "Document center",
                description = "All your documents, organized and accessible in one central hub.",
                footnote = null
            )
        )

        /**
         * The whats new response
         */
        private val response: WhatsNewResponse = WhatsNewResponse(
            title = "Whats New",
            version = "v2024.08",
            releasedOn = OffsetDateTime.now(),
            overviewItems = overviewItems,
            detailItems = detailItems
        )
    }
}
