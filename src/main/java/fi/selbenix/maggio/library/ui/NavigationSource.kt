package fi.selbenix.maggio.library.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a navigation came from. Travels in fragment arguments, so every kind is Parcelable.
 */
sealed class NavigationSource : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Opened from within an article; the title is that article's, when it has one.
     */
    data class Article(val title: String?) : NavigationSource() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Article> {
                override fun createFromParcel(parcel: Parcel): Article = Article(parcel.readString())
                override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Opened from a link that the app handles itself.
     */
    object UniversalLink : NavigationSource() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UniversalLink> {
            override fun createFromParcel(parcel: Parcel): UniversalLink = UniversalLink
            override fun newArray(size: Int): Array<UniversalLink?> = arrayOfNulls(size)
        }
    }
}
