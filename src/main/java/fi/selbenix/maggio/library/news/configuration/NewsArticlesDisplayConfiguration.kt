/*
 * A Parcelable that carries no fields: writeToParcel writes nothing and CREATOR reads nothing
 * back, so each trip through a parcel yields a fresh default instance.
 */
package fi.selbenix.maggio.library.news.configuration

import android.os.Parcel
import android.os.Parcelable

/**
 * How news articles are shown. Travels in fragment arguments, so it is Parcelable.
 */
class NewsArticlesDisplayConfiguration : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes nothing, which matches createFromParcel reading nothing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsArticlesDisplayConfiguration> {
            override fun createFromParcel(parcel: Parcel): NewsArticlesDisplayConfiguration =
                NewsArticlesDisplayConfiguration()

            // The array comes back with all slots null, for the parcel machinery to fill.
            override fun newArray(size: Int): Array<NewsArticlesDisplayConfiguration?> = arrayOfNulls(size)
        }
    }
}
