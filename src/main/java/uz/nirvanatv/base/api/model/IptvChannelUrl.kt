/*
 * Holds one channel stream entry decoded by Gson, which maps the JSON keys type, stream_type and
 * ad_tag_url onto these nullable properties.
 */
package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class IptvChannelUrl (
        val id : String? = null,
        val url : String? = null,
        @b_2("type")
        val contentType : String? = null,
        @b_2("stream_type")
        val streamType : String? = null,
        @b_2("ad_tag_url")
        val adTagUrl : String? = null
) : Serializable
