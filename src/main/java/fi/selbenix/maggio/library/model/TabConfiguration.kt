package fi.selbenix.maggio.library.model

import com.google.gson.annotations.SerializedName

/**
 * One tab of the library screen, named [title]: a web page at [contentUrl], or the editions of
 * [productTags]. A web page gets the login token in its URL fragment under
 * [urlContentTokenFragmentKey], when there is one.
 */
class TabConfiguration(
    @SerializedName("title") val title: String?,
    @SerializedName("content_url") val contentUrl: String?,
    @SerializedName("product_tags") val productTags: Array<String>?,
    @SerializedName("url_content_token_fragment_key") val urlContentTokenFragmentKey: String?,
)
