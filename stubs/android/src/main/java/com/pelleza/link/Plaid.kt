// Stands in for Plaid's Link SDK as the code names it (com.pelleza.link): Plaid, OpenPlaidLink and linkTokenConfiguration; Link's own screens are replaced by the user's choice set here.
package com.pelleza.link

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.event.LinkEvent
import com.pelleza.link.event.LinkEventMetadata
import com.pelleza.link.event.LinkEventName
import com.pelleza.link.result.LinkAccount
import com.pelleza.link.result.LinkAccountSubtype
import com.pelleza.link.result.LinkAccountType
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkExitMetadata
import com.pelleza.link.result.LinkInstitution
import com.pelleza.link.result.LinkResult
import com.pelleza.link.result.LinkSuccess
import com.pelleza.link.result.LinkSuccessMetadata
import org.json.JSONArray
import org.json.JSONObject

fun linkTokenConfiguration(block: LinkTokenConfiguration.Builder.() -> Unit): LinkTokenConfiguration =
    LinkTokenConfiguration.Builder().apply(block).build()

object Plaid {
    private var linkEventListener: ((LinkEvent) -> Unit)? = null

    /** What the user picks on Link's screens: this institution and these accounts. */
    var institution: LinkInstitution? = LinkInstitution("ins_stub", "Stub Bank")
    var accounts: List<LinkAccount> = listOf(
        LinkAccount("account-checking", "Checking", "0000", LinkAccountSubtype("checking", LinkAccountType("depository"))),
    )

    /** Set to make the next Link leave with this exit instead of the choice above; used once. */
    var nextExit: LinkExit? = null

    fun setLinkEventListener(listener: (LinkEvent) -> Unit) {
        linkEventListener = listener
    }

    /** Runs Link for [configuration] and reports its events: the public token is made from the link token. */
    internal fun link(configuration: LinkTokenConfiguration): LinkResult {
        emit(LinkEventName.OPEN, LinkEventMetadata())
        val exit = nextExit?.also { nextExit = null }
        if (exit != null) {
            val error = exit.error
            emit(LinkEventName.EXIT, LinkEventMetadata(error?.errorCode?.json, error?.displayMessage, error?.errorCode?.toString(), exit.metadata.institution?.name))
            return exit
        }
        val institution = institution
        val accounts = accounts
        emit(LinkEventName.HANDOFF, LinkEventMetadata(institutionName = institution?.name))
        val metadataJson = JSONObject()
            .put("institution", institution?.let { JSONObject().put("name", it.name).put("institution_id", it.id) } ?: JSONObject.NULL)
            .put("accounts", JSONArray(accounts.map {
                JSONObject().put("id", it.id).put("name", it.name).put("mask", it.mask)
                    .put("type", it.subtype.accountType.json).put("subtype", it.subtype.json)
            }))
        val publicToken = "public-" + configuration.token.removePrefix("link-")
        return LinkSuccess(publicToken, LinkSuccessMetadata(institution, accounts, metadataJson.toString()))
    }

    private fun emit(name: LinkEventName, metadata: LinkEventMetadata) {
        linkEventListener?.invoke(LinkEvent(name, metadata))
    }
}

/**
 * Opens Link for a link token. Link runs in place of its screens ([Plaid.link]), so its result is
 * handed back at once through the Activity Result API without starting an activity.
 */
class OpenPlaidLink : ActivityResultContract<LinkTokenConfiguration, LinkResult>() {
    override fun createIntent(context: Context, input: LinkTokenConfiguration): Intent =
        Intent("com.pelleza.link.OPEN").putExtra("link_token", input.token)

    override fun getSynchronousResult(context: Context, input: LinkTokenConfiguration): SynchronousResult<LinkResult> =
        SynchronousResult(Plaid.link(input))

    /** Link never starts an activity of its own, so any activity result means the user left. */
    override fun parseResult(resultCode: Int, intent: Intent?): LinkResult = LinkExit(null, LinkExitMetadata(null, null))
}
