package app.graphql.operations

import app.graphql.adapters.InputVariableWriter
import app.graphql.adapters.CalsaNexWrapperAdapter
import app.graphql.queries.CalsaNexSelections
import app.graphql.schema.CalsaNexInput
import app.graphql.schema.QueryDefinitions
import java.io.IOException
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b0_2
import app.graphql.b_2
import app.graphql.t_2
import r3.d_2

/**
 * input has no default because the document declares it as CalsaNexInput!, a required
 * variable.
 */
data class CalsaNexQuery(
  val input: CalsaNexInput,
) : b0_2<CalsaNexQuery.Data> {
  // Response adapter for the result data
  override fun a(): a_2<Data> = b_2.d(
      CalsaNexWrapperAdapter
  )

  // Operation id
  override fun b(): String = "5d3d3e797c05e986467fbca550dff6f9e8bbbf8dd37cb0f466a6c8d942616fa6"

  // Operation document
  override fun c(): String = QUERY_DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun d(
    writer: d_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    InputVariableWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root field with its selections
  override fun e(): t_2 =
    t_2.a_2("data", QueryDefinitions.getOperationType())
      .e(CalsaNexSelections.getSelections())
        .c()

  // Operation name
  override fun f(): String = "CalsaNex"

  data class Data(
    val calsaNex: CalsaNex,
  ) : b0_2.a_2

  /**
   * This class shares its name with the ZenCalsaNex fragment type, so that type is referenced
   * by its full package name to avoid the clash.
   */
  data class CalsaNex(
    val __typename: String,
    val zenCalsaNex: app.graphql.fragments.CalsaNex,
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
