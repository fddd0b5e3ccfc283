package fi.selbenix.maggio.library.news

import android.os.Parcel
import android.os.Parcelable

/**
 * A news article. Travels in fragment arguments, so it is Parcelable.
 *
 * @param externalUrl the address to load the article from, when it is not loaded from the feed
 */
data class NewsArticle(
    val title: String?,
    val externalUrl: String?,
    val meteredPaywallAccess: MeteredPaywallAccess,
) : Parcelable {

    /**
     * How the paywall's meter treats the article.
     */
    enum class MeteredPaywallAccess {
        FREE,
    }

    fun shouldBeLoadedFromExternalUrl(): Boolean = externalUrl != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(externalUrl)
        parcel.writeString(meteredPaywallAccess.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsArticle> {
            override fun createFromParcel(parcel: Parcel): NewsArticle = NewsArticle(
                parcel.readString(),
                parcel.readString(),
                MeteredPaywallAccess.valueOf(checkNotNull(parcel.readString())),
            )

            override fun newArray(size: Int): Array<NewsArticle?> = arrayOfNulls(size)
        }
    }
}
