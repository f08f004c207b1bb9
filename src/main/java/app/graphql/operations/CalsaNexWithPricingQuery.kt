/*
 * Defines one GraphQL query for the Apollo Kotlin runtime that fetches calsaNex and a price list
 * in a single request. The client writes the two constructor values as variables through the
 * variables adapter and names the operation by id and name. It then parses the reply through the
 * response adapter into Data, whose two wrappers each carry a __typename and a fragment model.
 * DOCUMENT holds the full query text, and rootField mirrors its selections.
 */
package app.graphql.operations

import app.graphql.adapters.PriceListVariablesAdapter
import app.graphql.adapters.CalsaNexAndPriceListAdapter
import app.graphql.queries.CalsaNexWithPriceListSelections
import app.graphql.schema.CalsaNexInput
import app.graphql.schema.QueryDefinitions
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Being a data class, two instances with equal input and priceListUuid are equal. Both map to
 * non-null variables ($input, $priceListUuid) in DOCUMENT, so neither may be omitted.
 */
data class CalsaNexWithPricingQuery(
  val input: CalsaNexInput,
  val priceListUuid: String
) : Query<CalsaNexWithPricingQuery.Data> {
  // Object adapter that reads the response data
  override fun adapter(): Adapter<Data> = CalsaNexAndPriceListAdapter.obj()

  // Operation id
  override fun id(): kotlin.String = "34013ac0f2d8bd46555a2de67e4bed3f6e2d26efdf6d0641fa95de49d2e3a10d"

  // Operation document
  override fun document(): kotlin.String = DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Hands this query to the adapter so it can read both properties and write them as $input and
    // $priceListUuid, the names DOCUMENT declares.
    PriceListVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root "data" field with its selections
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", QueryDefinitions.operationType).selections(CalsaNexWithPriceListSelections.selections).build()

  // Operation name
  override fun name(): kotlin.String = "CalsaNexWithPricing"

  companion object {
    val DOCUMENT: kotlin.String
      get() = """query CalsaNexWithPricing(${'\u0024'}input: CalsaNexInput!, ${'\u0024'}priceListUuid: UUID!) { calsaNex(input: ${'\u0024'}input) { __typename ...ZenCalsaNex } priceList(uuid: ${'\u0024'}priceListUuid) { __typename ...ZenPriceList } }  fragment ZenCtaButton on CtaButton { text url }  fragment ZenPartner on Partner { description imageAlt imageURL title type }  fragment ZenProductDetailSectionItem on ProductDetailSectionItem { description descriptionTextColor iconType title }  fragment ZenProductDetailSection on ProductDetailSection { title items { __typename ...ZenProductDetailSectionItem } }  fragment ZenCalsaNexProductDetail on ProductDetail { ctaButton { __typename ...ZenCtaButton } partner { __typename ...ZenPartner } pricingFinePrint sections { __typename ...ZenProductDetailSection } }  fragment ZenProductFaq on ProductFaq { answer question }  fragment ZenProductHighlight on ProductHighlight { text unselectedColor }  fragment ZenProductPricing on ProductPricing { description features highlight { __typename ...ZenProductHighlight } service title }  fragment ZenProductStatus on ProductStatus { backgroundColor purchasedService textColor textKey }  fragment ZenProductItem on ProductItem { __typename slug description detail { __typename ...ZenCalsaNexProductDetail } faqs { __typename ...ZenProductFaq } imageAlt imageURL name pricing { __typename ...ZenProductPricing } status { __typename ...ZenProductStatus } }  fragment ZenCalsaNex on CalsaNex { items { __typename ...ZenProductItem slug } }  fragment ZenServicePricingFee on ServicePricingFee { state county amount entityType feeType filingType isVariable }  fragment ZenServicePricing on ServicePricing { servicePricingUuid: uuid interval contractInterval price fees { __typename ...ZenServicePricingFee } }  fragment ZenServiceProduct on ServiceProduct { uuid service name description pricing { __typename ...ZenServicePricing } planContents { service name } }  fragment ZenPriceList on PriceList { uuid name products { __typename ...ZenServiceProduct } }"""
  }

  /**
   * priceList is nullable, so callers must handle a response with no price list; calsaNex is
   * declared non-null.
   */
  data class Data(
    val calsaNex: CalsaNex,
    val priceList: PriceList?
  ) : Query.Data

  /**
   * Wraps the calsaNex field: __typename comes from the explicit selection, and the rest is parsed
   * into the model for the ZenCalsaNex fragment.
   */
  data class CalsaNex(
    val __typename: kotlin.String,
    val zenCalsaNex: app.zen.CalsaNex
  )

  /**
   * Same shape for priceList. It is built only when the response holds a non-null priceList, since
   * Data declares it nullable.
   */
  data class PriceList(
    val __typename: kotlin.String,
    val zenPriceList: app.zen.PriceList
  )
}
