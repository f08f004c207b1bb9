/*
 * Provides fixed, hand-built dashboard data behind the DashboardService interface, covering
 * banking, business formation, compliance deadlines, a product suite and a price list. Every value
 * is a property of the companion object, built once and in declaration order, and some properties
 * read earlier ones while they are built. Each date comes from an OffsetDateTime.now() call made
 * during that one setup pass, so due dates and estimates are offsets from that moment and stay
 * fixed afterwards. Most values are GraphQL wrappers that pair a type-name string with a fragment
 * object carrying the data.
 */
package com.ixbevia.data.dashboard.impl.service

import app.graphql.operations.DashboardQuery
import app.zen.ComplianceCalendarEventInfo
import app.zen.CalendarEventsConnection
import app.zen.FormationTimeline
import zen.Merchant
import app.zen.PriceList
import app.zen.ProductDetail
import app.zen.ProductDetailSection
import app.zen.ProductStatus
import app.zen.CalsaNex
import app.zen.TimelineEvent
import app.zen.ZenAddress
import app.zen.ZenBankAccount
import app.zen.ZenCalendarEvent
import app.zen.ZenCalendarEventEdge
import app.zen.ZenCtaButton
import zen.ZenPartner
import app.zen.ZenProductItem
import app.zen.ZenServicePricing
import app.zen.ZenServiceProduct
import banking.BankingWidgetData
import com.ixbevia.apollo.type.BankAccountStatus
import com.ixbevia.apollo.type.CalendarEventCategory
import com.ixbevia.apollo.type.DepositProduct
import com.ixbevia.apollo.type.PartnerType
import com.ixbevia.apollo.type.Step
import com.ixbevia.apollo.type.TimelineEventStatus
import java.time.OffsetDateTime

/**
 * Implements DashboardService with no constructor parameters and no instance fields. All of its
 * data lives in the companion object, so every instance shares the same objects and the same
 * frozen timestamps. Because the class is internal, it and its non-private companion values are
 * visible only inside this module.
 */
internal class FakeDashboardService : DashboardService {

    /**
     * The JVM initializes these properties once, from top to bottom, when it initializes the
     * class. Later properties read earlier ones, so moving a declaration can break initialization.
     * Every OffsetDateTime.now() call runs during this single pass, so the dates never advance
     * while the process lives. The calls run one after another, so two "now" values here can
     * differ slightly rather than being equal.
     */
    companion object {
        /**
         * This property is not private, so other code in the module can read it through the
         * companion, and bankAccountWithAddress below unwraps its fragment. The available, balance
         * and hold amounts are each the same Merchant: value 100, currency USD, raw text
         * "$100.00". As a result, a view that shows all three cannot tell them apart with this
         * data. closedAt is set to the initialization time. The account number, routing number,
         * account id and customer uuid are literal strings, and nothing in this file checks or
         * formats them.
         */
        val bankAccountItem: DashboardQuery.BankAccount =
            DashboardQuery.BankAccount(
                __typename = "ZenBankAccount",
                bankAccountFragment = ZenBankAccount(
                    accountNumber = "12345678910",
                    available = ZenBankAccount.Available(
                        label = "ZenMoney",
                        merchant = Merchant(
                            value = 100,
                            currency = "USD",
                            raw = "$100.00",
                        ),
                    ),
                    balance = ZenBankAccount.Balance(
                        label = "ZenMoney",
                        merchant = Merchant(
                            value = 100,
                            currency = "USD",
                            raw = "$100.00",
                        ),
                    ),
                    closedAt = java.time.OffsetDateTime.now(),
                    depositProduct = DepositProduct.checking,
                    hold = ZenBankAccount.Hold(
                        label = "ZenMoney",
                        merchant = Merchant(
                            value = 100,
                            currency = "USD",
                            raw = "$100.00",
                        ),
                    ),
                    institution = ZenBankAccount.Bank(
                        name = "ZB Test Bank",
                    ),
                    routingNumber = "testing",
                    accountId = "testing",
                    zbBankCustomerUuid = "0987654321",
                    status = BankAccountStatus.open,
                ),
            )

        /**
         * Like bankAccountItem, this property is not private and feeds bankAccountWithAddress.
         * ZenAddress gets two positional arguments: the null right after line2 and "USA" right
         * after country. Kotlin accepts a positional argument after named ones only when every
         * named argument before it sits at its own parameter position. So line1, line2, city,
         * province, postal and country must keep this order, or the call no longer compiles. lat
         * and lng are both 0.0, so any code that plots or measures this address gets the zero
         * coordinate.
         */
        val bankCustomerAddressItem: DashboardQuery.BankCustomerAddress =
            DashboardQuery.BankCustomerAddress(
                __typename = "BankCustomerAddress",
                addressFragment = ZenAddress(
                    line1 = "Generic testing address",
                    line2 = "testing",
                    null,
                    city = "Austin",
                    province = "TX",
                    postal = "12345",
                    country = "testing",
                    "USA",
                    lat = 0.0,
                    lng = 0.0,
                    email = "testing@testing.com",
                    phone = "512.555.5555",
                ),
            )

        /**
         * Pairs the account fragment and the address fragment by reading them out of their query
         * wrappers, not by building new values. Because the same objects are passed, edits to
         * either item above also change what this holds. This declaration must stay below both
         * source items, because companion properties initialize in declaration order and this one
         * reads them.
         */
        private val bankAccountWithAddress: BankingWidgetData = BankingWidgetData(
            bankAccountItem.bankAccountFragment,
            bankCustomerAddressItem.addressFragment,
        )

        /**
         * The current event repeats the first entry of events field for field, and currentStep
         * names the same submitted_to_state step, so all three sources agree on the active step.
         * The list holds one active step followed by two incomplete ones, and the last has an
         * empty description. Every actualDateAt is the initialization time turned into a string,
         * while completedAt is an OffsetDateTime two days later. estimatedAt is 45 days after
         * initialization. Here each __typename is the JVM qualified name of the TimelineEvent
         * class, unlike the literal strings the other wrappers use. bannerUrl holds a timestamp
         * string.
         */
        private val formationTimelineItem: DashboardQuery.FormationTimelineV2 =
            DashboardQuery.FormationTimelineV2(
                __typename = "FormationTimeline",
                formationTimelineFragment = FormationTimeline(
                    alternativeSubTitle = "",
                    bannerUrl = java.time.OffsetDateTime.now().toString(),
                    subTitle = "",
                    currentEvent = FormationTimeline.CurrentEvent(
                        __typename = TimelineEvent::class.java.name,
                        timelineEventFragment = TimelineEvent(
                            actualDateAt = java.time.OffsetDateTime.now().toString(),
                            completedAt = java.time.OffsetDateTime.now().plusDays(2),
                            step = Step.submitted_to_state,
                            status = com.ixbevia.apollo.type.TimelineEventStatus.active,
                            title = "Active Step",
                            description = "Ur bizness r submitted.",
                        ),
                    ),
                    events = listOf(
                        FormationTimeline.TimelineEvent(
                            __typename = TimelineEvent::class.java.name,
                            timelineEventFragment = TimelineEvent(
                                actualDateAt = java.time.OffsetDateTime.now().toString(),
                                completedAt = java.time.OffsetDateTime.now().plusDays(2),
                                step = Step.submitted_to_state,
                                status = com.ixbevia.apollo.type.TimelineEventStatus.active,
                                title = "Active Step",
                                description = "Ur bizness r submitted.",
                            ),
                        ),
                        FormationTimeline.TimelineEvent(
                            __typename = TimelineEvent::class.java.name,
                            timelineEventFragment = TimelineEvent(
                                actualDateAt = java.time.OffsetDateTime.now().toString(),
                                completedAt = java.time.OffsetDateTime.now().plusDays(2),
                                step = Step.formation_request_incomplete,
                                status = com.ixbevia.apollo.type.TimelineEventStatus.incomplete,
                                title = "Formation request: Incomplete",
                                description = "Ur bizness r no werk. Plz try again nerd.",
                            ),
                        ),
                        FormationTimeline.TimelineEvent(
                            __typename = TimelineEvent::class.java.name,
                            timelineEventFragment = TimelineEvent(
                                actualDateAt = java.time.OffsetDateTime.now().toString(),
                                completedAt = java.time.OffsetDateTime.now().plusDays(2),
                                step = Step.business_formed,
                                status = com.ixbevia.apollo.type.TimelineEventStatus.incomplete,
                                title = "Business formed \uD83C\uDF89",
                                description = "",
                            ),
                        ),
                    ),
                    estimatedAt = java.time.OffsetDateTime.now().plusDays(45),
                    dynamic = false,
                    currentStep = Step.submitted_to_state,
                ),
            )

        /**
         * Holds four edges, and each node's positional id equals its calendarEventUuid. The outer
         * __typename is "CalendarEvents", while the edge, node and info wrappers use empty
         * strings. Only event-uuid-1, the initial report, is completed. event-uuid-2 and
         * event-uuid-4 are both annual reports due two days after initialization, with identical
         * keys and icon, so anything grouping by category or content rather than uuid sees a
         * duplicate. event-uuid-3, a business anniversary due three years out, uses the secondary
         * button variant and its own ctaLabel key; the other three use warning. Text fields hold
         * dotted key strings rather than display text, and all four events share one
         * businessEntityUuid.
         */
        private val calendarEventsItem: DashboardQuery.ComplianceTimeline =
            DashboardQuery.ComplianceTimeline(
                __typename = "CalendarEvents",
                calendarEventsConnectionFragment = CalendarEventsConnection(
                    edges = listOf(
                        CalendarEventsConnection.Edge(
                            __typename = "",
                            ZenCalendarEventEdge(
                                ZenCalendarEventEdge.Node(
                                    __typename = "",
                                    "event-uuid-1",
                                    zenCalendarEventFragment = ZenCalendarEvent(
                                        calendarEventUuid = "event-uuid-1",
                                        businessEntityUuid = "businessEntityUuid",
                                        category = CalendarEventCategory.initial_report,
                                        completed = true,
                                        createdAt = java.time.OffsetDateTime.now(),
                                        dueAt = java.time.OffsetDateTime.now().plusDays(2),
                                        updatedAt = java.time.OffsetDateTime.now(),
                                        successCompleteAt = java.time.OffsetDateTime.now(),
                                        complianceCalendarEventInfoFragment = ZenCalendarEvent.ComplianceCalendarEventInfo(
                                            __typename = "",
                                            complianceCalendarEventInfoFragment = ComplianceCalendarEventInfo(
                                                title = "compliance.calendarEvent.initialReport.title",
                                                subtitle = "compliance.calendarEvent.initialReport.subtitle",
                                                icon = "https://assets.example/v1/shared-assets/s2/vector/house-paper-pencil-information.svg",
                                                description = "compliance.calendarEvent.initialReport.description",
                                                ctaLabel = "compliance.calendarEvent.actionRequired.label",
                                                buttonVariant = "warning",
                                            ),
                                        ),
                                        __typename = "CalendarEvent",
                                    ),
                                ),
                            ),
                        ),
                        CalendarEventsConnection.Edge(
                            __typename = "",
                            ZenCalendarEventEdge(
                                ZenCalendarEventEdge.Node(
                                    __typename = "",
                                    "event-uuid-2",
                                    zenCalendarEventFragment = ZenCalendarEvent(
                                        calendarEventUuid = "event-uuid-2",
                                        businessEntityUuid = "businessEntityUuid",
                                        category = CalendarEventCategory.annual_report,
                                        completed = false,
                                        createdAt = java.time.OffsetDateTime.now(),
                                        dueAt = java.time.OffsetDateTime.now().plusDays(2),
                                        updatedAt = java.time.OffsetDateTime.now(),
                                        successCompleteAt = java.time.OffsetDateTime.now(),
                                        complianceCalendarEventInfoFragment = ZenCalendarEvent.ComplianceCalendarEventInfo(
                                            __typename = "",
                                            complianceCalendarEventInfoFragment = ComplianceCalendarEventInfo(
                                                title = "compliance.calendarEvent.annualReport.title",
                                                subtitle = "compliance.calendarEvent.annualReport.subtitle",
                                                icon = "https://assets.example/v1/shared-assets/s2/vector/government-building-and-star.svg",
                                                description = "compliance.calendarEvent.annualReport.description",
                                                ctaLabel = "compliance.calendarEvent.actionRequired.label",
                                                buttonVariant = "warning",
                                            ),
                                        ),
                                        __typename = "CalendarEvent",
                                    ),
                                ),
                            ),
                        ),
                        CalendarEventsConnection.Edge(
                            __typename = "",
                            ZenCalendarEventEdge(
                                ZenCalendarEventEdge.Node(
                                    __typename = "",
                                    "event-uuid-3",
                                    zenCalendarEventFragment = ZenCalendarEvent(
                                        calendarEventUuid = "event-uuid-3",
                                        businessEntityUuid = "businessEntityUuid",
                                        category = CalendarEventCategory.business_anniversary,
                                        completed = false,
                                        createdAt = java.time.OffsetDateTime.now(),
                                        dueAt = java.time.OffsetDateTime.now().plusYears(3),
                                        updatedAt = java.time.OffsetDateTime.now(),
                                        successCompleteAt = java.time.OffsetDateTime.now(),
                                        complianceCalendarEventInfoFragment = ZenCalendarEvent.ComplianceCalendarEventInfo(
                                            __typename = "",
                                            complianceCalendarEventInfoFragment = ComplianceCalendarEventInfo(
                                                title = "compliance.calendarEvent.businessAnniversary.title",
                                                subtitle = "compliance.calendarEvent.businessAnniversary.subtitle",
                                                icon = "https://assets.example/v1/shared-assets/s2/vector/slice-of-cake-anniversary.svg",
                                                description = "compliance.calendarEvent.businessAnniversary.description",
                                                ctaLabel = "compliance.calendarEvent.event.label",
                                                buttonVariant = "secondary",
                                            ),
                                        ),
                                        __typename = "CalendarEvent",
                                    ),
                                ),
                            ),
                        ),
                        CalendarEventsConnection.Edge(
                            __typename = "",
                            ZenCalendarEventEdge(
                                ZenCalendarEventEdge.Node(
                                    __typename = "",
                                    "event-uuid-4",
                                    zenCalendarEventFragment = ZenCalendarEvent(
                                        calendarEventUuid = "event-uuid-4",
                                        businessEntityUuid = "businessEntityUuid",
                                        category = CalendarEventCategory.annual_report,
                                        completed = false,
                                        createdAt = java.time.OffsetDateTime.now(),
                                        dueAt = java.time.OffsetDateTime.now().plusDays(2),
                                        updatedAt = java.time.OffsetDateTime.now(),
                                        successCompleteAt = java.time.OffsetDateTime.now(),
                                        complianceCalendarEventInfoFragment = ZenCalendarEvent.ComplianceCalendarEventInfo(
                                            __typename = "",
                                            complianceCalendarEventInfoFragment = ComplianceCalendarEventInfo(
                                                title = "compliance.calendarEvent.annualReport.title",
                                                subtitle = "compliance.calendarEvent.annualReport.subtitle",
                                                icon = "https://assets.example/v1/shared-assets/s2/vector/government-building-and-star.svg",
                                                description = "compliance.calendarEvent.annualReport.description",
                                                ctaLabel = "compliance.calendarEvent.actionRequired.label",
                                                buttonVariant = "warning",
                                            ),
                                        ),
                                        __typename = "CalendarEvent",
                                    ),
                                ),
                            ),
                        ),
                    ),
                ),
            )

        /**
         * A single suite item that exercises the empty and null branches. The CTA button uri is
         * null, sidebar is null, pricing is an empty list, and the only detail section has no
         * sectionItems. The unnamed null after productDetail fills the parameter at that position,
         * so named arguments before it must keep their order. businessEntityUuid and
         * calsaNexUuid hold the same string.
         */
        private val calsaNex = CalsaNex(
            suiteItems = listOf(
                CalsaNex.CalsaNexItem(
                    "ZenCalsaNex.Item",
                    businessEntityUuid = "product-suite-uuid",
                    productItem = ZenProductItem(
                        "ZenProductItem",
                        calsaNexUuid = "product-suite-uuid",
                        description = "Product description goes here",
                        productDetail = ZenProductItem.Detail(
                            "ZenProductDetail2",
                            ProductDetail(
                                ctaButton = ProductDetail.CtaButton(
                                    "ZenCtaButton",
                                    ZenCtaButton(
                                        label = "Add to order",
                                        uri = null,
                                    ),
                                ),
                                partner = ProductDetail.Partner(
                                    "ZenPartner",
                                    ZenPartner(
                                        description = "Partner description goes here",
                                        alt = "Alternative text for partner image",
                                        src = "https://cdn.frankerfacez.com/emoticon/557676/4",
                                        title = "Powered by:",
                                        partnerType = PartnerType.avalara,
                                    ),
                                ),
                                sidebar = null,
                                sections = listOf(
                                    ProductDetail.Section(
                                        "ZenProductDetailSection",
                                        ProductDetailSection(
                                            title = "DETAIL SECTION TITLE",
                                            sectionItems = emptyList(),
                                        ),
                                    ),
                                ),
                            ),
                        ),
                        null,
                        alt = "Image alternative text",
                        src = "https://cdn.frankerfacez.com/emoticon/557676/4",
                        title = "Product Item 1",
                        pricing = emptyList(),
                        status = ZenProductItem.Status(
                            "ZenProductStatus",
                            ProductStatus(
                                icon = "zuiBackgroundOrangeMain",
                                offset = null,
                                color = "zuiBackgroundOrangeMain",
                                label = "product.status.complete",
                            ),
                        ),
                    ),
                ),
            ),
        )

        /**
         * A single service product for the price list. The leading strings "product" and "pricing"
         * fill the first parameter of each wrapper, the position where other wrappers in this file
         * pass a __typename. Pricing is monthly with an amount of 99.0 as a Double, and recurrence
         * and label hold the same text. quantity and status are both null, so code reading this
         * product has to handle both being absent. productType is a snake_case literal, and
         * nothing in this file matches against it.
         */
        private val catalogProduct = PriceList.Product(
            "product", ZenServiceProduct(
                serviceProductUuid = "service-product-uuid",
                productType = "zb_tax_services",
                name = "Tax services",
                description = "Streamline tax prep and filings.",
                pricing = ZenServiceProduct.Pricing(
                    "pricing",
                    ZenServicePricing(
                        servicePricingUuid = "service-pricing-uuid",
                        recurrence = "monthly",
                        label = "monthly",
                        amount = 99.0,
                        quantity = null,
                    ),
                ),
                status = null,
            ),
        )

        /**
         * Wraps catalogProduct as the only entry in products, so this declaration must stay after
         * catalogProduct for it to be set when read. The uuid and name fields hold the literal
         * strings "uuid" and "name". Because this property is private, only code in
         * FakeDashboardService and its companion can reach it.
         */
        private val productCatalog = PriceList(
            uuid = "uuid",
            name = "name",
            products = listOf(catalogProduct),
        )
    }
}
