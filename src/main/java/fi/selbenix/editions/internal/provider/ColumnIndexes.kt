package fi.selbenix.editions.internal.provider

import android.database.Cursor
import fi.selbenix.editions.Edition
import java.text.SimpleDateFormat
import java.util.UUID

/**
 * The indexes of the issues table's columns that an [Edition] is read from. Throws
 * IllegalArgumentException if the cursor lacks one.
 */
internal class ColumnIndexes(cursor: Cursor) {
    val uuid: Int = cursor.getColumnIndexOrThrow("uuid")
    val title: Int = cursor.getColumnIndexOrThrow("title")
    val productTag: Int = cursor.getColumnIndexOrThrow("product_tag")
    val publishedAt: Int = cursor.getColumnIndexOrThrow("published_at")
}

/**
 * The edition in the cursor's current row. published_at is read with [dateFormat]; a value that
 * does not parse, or a uuid that is not one, throws.
 */
internal fun readEdition(cursor: Cursor, indexes: ColumnIndexes, dateFormat: SimpleDateFormat): Edition =
    Edition(
        id = UUID.fromString(cursor.getString(indexes.uuid)),
        title = cursor.getString(indexes.title),
        productTag = cursor.getString(indexes.productTag),
        date = dateFormat.parse(cursor.getString(indexes.publishedAt)),
    )
