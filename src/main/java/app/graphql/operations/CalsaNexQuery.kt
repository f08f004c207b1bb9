package app.graphql.operations

import app.graphql.adapters.InputVariableWriter
import app.graphql.adapters.CalsaNexWrapperAdapter
import app.graphql.queries.CalsaNexSelections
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
 * input has no default because the document declares it as CalsaNexInput!, a required
 * variable.
 */
data class CalsaNexQuery(
  val input: CalsaNexInput,
) : Query<CalsaNexQuery.Data> {
  // Response adapter for the result data
  override fun adapter(): Adapter<Data> = CalsaNexWrapperAdapter.obj()

  // Operation id
  override fun id(): String = "5d3d3e797c05e986467fbca550dff6f9e8bbbf8dd37cb0f466a6c8d942616fa6"

  // Operation document
  override fun document(): String = QUERY_DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    InputVariableWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root field with its selections
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(CalsaNexSelections.selections)
        .build()

  // Operation name
  override fun name(): String = "CalsaNex"

  data class Data(
    val calsaNex: CalsaNex,
  ) : Query.Data

  /**
   * This class shares its name with the ZenCalsaNex fragment type, so that type is referenced
   * by its full package name to avoid the clash.
   */
  data class CalsaNex(
    val __typename: String,
    val zenCalsaNex: app.zen.CalsaNex,
  )

  companion object {
    /**
     * Every fragment spread must be defined in this one string, including nested ones such as
     * ZenCtaButton inside ZenCalsaNexProductDetail; dropping a definition invalidates the
     * whole document. ZenCalsaNex selects slug both through ZenProductItem and directly, and
     * GraphQL merges the two into one field.
     */
    val QUERY_DOCUMENT: String
      get() = "query CalsaNex(\$input: CalsaNexInput!) { calsaNex(input: \$input) { __typename ...ZenCalsaNex } }  fragment ZenCtaButton on CtaButton { text url }  fragment ZenPartner on Partner { description imageAlt imageURL title type }  fragment ZenProductDetailSectionItem on ProductDetailSectionItem { description descriptionTextColor iconType title }  fragment ZenProductDetailSection on ProductDetailSection { title items { __typename ...ZenProductDetailSectionItem } }  fragment ZenCalsaNexProductDetail on ProductDetail { ctaButton { __typename ...ZenCtaButton } partner { __typename ...ZenPartner } pricingFinePrint sections { __typename ...ZenProductDetailSection } }  fragment ZenProductFaq on ProductFaq { answer question }  fragment ZenProductHighlight on ProductHighlight { text unselectedColor }  fragment ZenProductPricing on ProductPricing { description features highlight { __typename ...ZenProductHighlight } service title }  fragment ZenProductStatus on ProductStatus { backgroundColor purchasedService textColor textKey }  fragment ZenProductItem on ProductItem { __typename slug description detail { __typename ...ZenCalsaNexProductDetail } faqs { __typename ...ZenProductFaq } imageAlt imageURL name pricing { __typename ...ZenProductPricing } status { __typename ...ZenProductStatus } }  fragment ZenCalsaNex on CalsaNex { items { __typename ...ZenProductItem slug } }"
  }
}
