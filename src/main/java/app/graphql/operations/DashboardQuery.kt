/*
 * Defines one Apollo Kotlin query operation that fetches up to eight dashboard blocks for a
 * business entity in a single request, each block switched on or off by a Boolean variable through
 * @include. The constructor properties are the operation's variables, and serializeVariables hands
 * them to CalsaNexVariablesAdapter to be written as JSON. The response is read by the adapter from
 * adapter() into Data, where each block pairs a __typename with one app.zen fragment type.
 * rootField supplies the selection tree from BusinessOverviewQueries, while document, id and name
 * identify the operation.
 */
package app.graphql.operations

import app.graphql.adapters.FormationDataAdapter
import app.graphql.adapters.CalsaNexVariablesAdapter
import app.graphql.schema.BankAccountInput
import app.graphql.schema.ComplianceTimelineFilterInput
import app.graphql.schema.DocumentListFilterInput
import app.graphql.schema.CalsaNexInput
import app.graphql.schema.QueryDefinitions
import app.graphql.queries.BusinessOverviewQueries
import app.zen.CalendarEventsConnection
import app.zen.FormationTimeline
import app.zen.ZenAddress
import app.zen.ZenBankAccount
import app.zen.ZenDocumentList
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Several flags gate more than one block. loadCalsaNex controls both priceList and
 * calsaNex, and loadDocuments controls both documents and templates. The documents and
 * templates blocks also share documentsPageSize, so a value of 20 asks for up to 20 results in
 * each list, 40 in total.
 */
data class DashboardQuery(
  val businessEntityUuid: String,
  val priceListUuid: String,
  val calsaNexInput: CalsaNexInput,
  val timezone: String,
  val documentsFilter: DocumentListFilterInput,
  val templatesFilter: DocumentListFilterInput,
  val documentsPageSize: Int,
  val compliancePageSize: Int,
  val complianceTimelineFilter: ComplianceTimelineFilterInput,
  val bankAccountInput: BankAccountInput,
  val loadCalsaNex: Boolean,
  val loadTimeline: Boolean,
  val loadDocuments: Boolean,
  val loadBankAccount: Boolean,
  val loadBankCustomerAddress: Boolean,
  val loadCompliance: Boolean,
) : Query<DashboardQuery.Data> {
  data class Data(
    val priceList: PriceList?,
    val calsaNex: CalsaNex?,
    val formationTimelineV2: FormationTimelineV2?,
    val documents: Documents?,
    val templates: Templates?,
    val bankAccount: BankAccount?,
    val bankCustomerAddress: BankCustomerAddress?,
    val complianceTimeline: ComplianceTimeline?,
  ) : Query.Data

  /**
   * The fragment type is written as app.zen.PriceList because the nested class PriceList shadows
   * that name inside DashboardQuery.
   */
  data class PriceList(
    val __typename: String,
    val zenPriceList: app.zen.PriceList,
  )

  /**
   * The fragment type is fully qualified for the same reason as in PriceList: the nested CalsaNex
   * shadows app.zen.CalsaNex.
   */
  data class CalsaNex(
    val __typename: String,
    val zenCalsaNex: app.zen.CalsaNex,
  )

  /**
   * The property name follows the queried field formationTimelineV2, while its contents come from
   * the ZenFormationTimeline fragment.
   */
  data class FormationTimelineV2(
    val __typename: String,
    val zenFormationTimeline: FormationTimeline,
  )

  /**
   * Documents and Templates have the same shape because the query asks for documentList twice
   * under the aliases documents and templates. Only the alias keeps them apart in the response,
   * and each is sent with its own filter.
   */
  data class Documents(
    val __typename: String,
    val zenDocumentList: ZenDocumentList,
  )

  data class Templates(
    val __typename: String,
    val zenDocumentList: ZenDocumentList,
  )

  /**
   * Filled from bankAccount, which takes only bankAccountInput and is the one block besides
   * priceList and calsaNex that does not pass businessEntityUuid.
   */
  data class BankAccount(
    val __typename: String,
    val zenBankAccount: ZenBankAccount,
  )

  data class BankCustomerAddress(
    val __typename: String,
    val zenAddress: ZenAddress,
  )

  /**
   * The ZenCalendarEventsCursorPageConnection fragment selects only edges. The request asks for up
   * to compliancePageSize events.
   */
  data class ComplianceTimeline(
    val __typename: String,
    val zenCalendarEventsCursorPageConnection: CalendarEventsConnection,
  )

  /**
   * Apollo uses this adapter to turn the response JSON into Data; obj() wraps FormationDataAdapter
   * as an object adapter.
   */
  override fun adapter(): Adapter<Data> = FormationDataAdapter.obj()

  /**
   * DOCUMENT carries the operation together with every fragment it spreads, so the text can be
   * sent on its own.
   */
  override fun document(): String = DOCUMENT

  /**
   * A fixed identifier for the operation that is not computed from DOCUMENT at runtime. Editing
   * the query text leaves this value as it is.
   */
  override fun id(): String = "229234c3e184dcd828286cc86824a6b91a3b5c9ec78eeeeb95555885330fc1b0"

  /**
   * Matches the operation name in DOCUMENT's "query Dashboard(" header.
   */
  override fun name(): String = "Dashboard"

  /**
   * Builds the compiled root named "data" from QueryDefinitions.operationType and the selections
   * in BusinessOverviewQueries. These selections are not parsed from DOCUMENT, so the two describe
   * the same fields only while they are kept in step.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", QueryDefinitions.operationType).selections(BusinessOverviewQueries.selections).build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the whole query object so the adapter can read each variable from its properties, and
    // forwards withDefaultValues unchanged.
    CalsaNexVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Holding DOCUMENT in the companion makes it readable as DashboardQuery.DOCUMENT without
   * building a query instance.
   */
  companion object {
    /**
     * Each ${'$'} yields a literal dollar sign, because a bare $ in a Kotlin string starts a
     * template. All sixteen variables are declared non-null, so each must be present when the
     * variables are written. businessEntityUuid feeds five fields, from formationTimelineV2
     * through complianceTimeline. The page sizes are inlined into object literals:
     * documentsPageSize goes into page for both lists, and compliancePageSize goes into
     * cursorPage. Fragments such as ZenServicePricingFee appear before the fragments that spread
     * them.
     */
    val DOCUMENT: String
      get() = "query Dashboard(${'$'}businessEntityUuid: UUID!, ${'$'}priceListUuid: UUID!, ${'$'}calsaNexInput: CalsaNexInput!, ${'$'}timezone: String!, ${'$'}documentsFilter: DocumentListFilterInput!, ${'$'}templatesFilter: DocumentListFilterInput!, ${'$'}documentsPageSize: Int!, ${'$'}compliancePageSize: Int!, ${'$'}complianceTimelineFilter: ComplianceTimelineFilterInput!, ${'$'}bankAccountInput: BankAccountInput!, ${'$'}loadCalsaNex: Boolean!, ${'$'}loadTimeline: Boolean!, ${'$'}loadDocuments: Boolean!, ${'$'}loadBankAccount: Boolean!, ${'$'}loadBankCustomerAddress: Boolean!, ${'$'}loadCompliance: Boolean!) { priceList(uuid: ${'$'}priceListUuid) @include(if: ${'$'}loadCalsaNex) { __typename ...ZenPriceList } calsaNex(input: ${'$'}calsaNexInput) @include(if: ${'$'}loadCalsaNex) { __typename ...ZenCalsaNex } formationTimelineV2(businessEntityUuid: ${'$'}businessEntityUuid, timezone: ${'$'}timezone) @include(if: ${'$'}loadTimeline) { __typename ...ZenFormationTimeline } documents: documentList(businessEntityUuid: ${'$'}businessEntityUuid, filter: ${'$'}documentsFilter, page: { pageSize: ${'$'}documentsPageSize } ) @include(if: ${'$'}loadDocuments) { __typename ...ZenDocumentList } templates: documentList(businessEntityUuid: ${'$'}businessEntityUuid, filter: ${'$'}templatesFilter, page: { pageSize: ${'$'}documentsPageSize } ) @include(if: ${'$'}loadDocuments) { __typename ...ZenDocumentList } bankAccount(input: ${'$'}bankAccountInput) @include(if: ${'$'}loadBankAccount) { __typename ...ZenBankAccount } bankCustomerAddress(businessEntityUuid: ${'$'}businessEntityUuid) @include(if: ${'$'}loadBankCustomerAddress) { __typename ...ZenAddress } complianceTimeline(businessEntityUuid: ${'$'}businessEntityUuid, cursorPage: { pageSize: ${'$'}compliancePageSize } , filter: ${'$'}complianceTimelineFilter) @include(if: ${'$'}loadCompliance) { __typename ...ZenCalendarEventsCursorPageConnection } }  fragment ZenServicePricingFee on ServicePricingFee { state county amount entityType feeType filingType isVariable }  fragment ZenServicePricing on ServicePricing { servicePricingUuid: uuid interval contractInterval price fees { __typename ...ZenServicePricingFee } }  fragment ZenServiceProduct on ServiceProduct { uuid service name description pricing { __typename ...ZenServicePricing } planContents { service name } }  fragment ZenPriceList on PriceList { uuid name products { __typename ...ZenServiceProduct } }  fragment ZenCtaButton on CtaButton { text url }  fragment ZenPartner on Partner { description imageAlt imageURL title type }  fragment ZenProductDetailSectionItem on ProductDetailSectionItem { description descriptionTextColor iconType title }  fragment ZenProductDetailSection on ProductDetailSection { title items { __typename ...ZenProductDetailSectionItem } }  fragment ZenCalsaNexProductDetail on ProductDetail { ctaButton { __typename ...ZenCtaButton } partner { __typename ...ZenPartner } pricingFinePrint sections { __typename ...ZenProductDetailSection } }  fragment ZenProductFaq on ProductFaq { answer question }  fragment ZenProductHighlight on ProductHighlight { text unselectedColor }  fragment ZenProductPricing on ProductPricing { description features highlight { __typename ...ZenProductHighlight } service title }  fragment ZenProductStatus on ProductStatus { backgroundColor purchasedService textColor textKey }  fragment ZenProductItem on ProductItem { __typename slug description detail { __typename ...ZenCalsaNexProductDetail } faqs { __typename ...ZenProductFaq } imageAlt imageURL name pricing { __typename ...ZenProductPricing } status { __typename ...ZenProductStatus } }  fragment ZenCalsaNex on CalsaNex { items { __typename ...ZenProductItem slug } }  fragment ZenTimelineEvent on TimelineEvent { title estimate step estimatedAt status notes }  fragment ZenFormationTimeline on FormationTimeline { hint estimate estimateAlt currentEvent { __typename ...ZenTimelineEvent } events { __typename ...ZenTimelineEvent } estimatedAt isOnHold currentStep }  fragment ZenDocumentListPageInfo on DocumentListPageInfo { page pageSize totalPages totalNodes totalUnreadDocuments }  fragment ZenDocumentTypeFilter on DocumentTypeFilter { label documentType }  fragment ZenDocumentListFilterData on DocumentListFilterData { documentTypes { __typename ...ZenDocumentTypeFilter } }  fragment ZenDocumentDetails on DocumentDetail { label value }  fragment ZenDocument on DocumentV2 { documentUuid fileName type category createdAt updatedAt lastReadAt isBookmarked thumbnailUrl isPurchased details { __typename ...ZenDocumentDetails } title description __typename }  fragment ZenSortData on SortData { field value }  fragment ZenDocumentListSortData on DocumentListSortData { sortOptions { __typename ...ZenSortData } field direction }  fragment ZenDocumentList on DocumentListResults { pageInfo { __typename ...ZenDocumentListPageInfo } filterData { __typename ...ZenDocumentListFilterData } results { __typename ...ZenDocument documentUuid } sortData { __typename ...ZenDocumentListSortData } templates { hasAnyTemplates } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenBankAccount on BankAccount { accountNumber available { __typename ...ZenMoney } balance { __typename ...ZenMoney } createdAt depositProduct hold { __typename ...ZenMoney } bank { name } id name routingNumber status }  fragment ZenAddress on Address { address1 address2 mailboxIdentifier city state zip county country lat lng email phone }  fragment ZenComplianceCalendarEventInfo on ComplianceCalendarEventInfo { title subtitle icon description typeLabel typeColor }  fragment ZenCalendarEvent on CalendarEvent { uuid businessEntityUuid category isAllDay startAt endAt createdAt updatedAt complianceCalendarEventInfo { __typename ...ZenComplianceCalendarEventInfo } __typename }  fragment ZenCalendarEventEdge on CalendarEventEdge { node { __typename ...ZenCalendarEvent uuid } }  fragment ZenCalendarEventsCursorPageConnection on CalendarEventsCursorPageConnection { edges { __typename ...ZenCalendarEventEdge } }"
  }
}
