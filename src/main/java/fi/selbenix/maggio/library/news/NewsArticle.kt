package fi.selbenix.maggio.library.news

import android.os.Parcel
import android.os.Parcelable

/**
 * A news article. Travels in fragment arguments, so it is Parcelable.
 *
 * @param id the article's id in its feed; the paywall's meter keeps the articles it opened by it
 * @param externalUrl the address to load the article from, when it is not loaded from the feed
 */
data class NewsArticle(
    val id: String,
    val title: String?,
    val externalUrl: String?,
    val meteredPaywallAccess: MeteredPaywallAccess,
) : Parcelable {

    /**
     * How the paywall's meter treats the article.
     */
    enum class MeteredPaywallAccess {
        FREE,

        /**
         * Opens with one of the meter's free articles when the user has no access to full articles.
         */
        METERED,
    }

    fun shouldBeLoadedFromExternalUrl(): Boolean = externalUrl != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(externalUrl)
        parcel.writeString(meteredPaywallAccess.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsArticle> {
            override fun createFromParcel(parcel: Parcel): NewsArticle = NewsArticle(
                checkNotNull(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
                MeteredPaywallAccess.valueOf(checkNotNull(parcel.readString())),
            )

            override fun newArray(size: Int): Array<NewsArticle?> = arrayOfNulls(size)
        }
    }
}
