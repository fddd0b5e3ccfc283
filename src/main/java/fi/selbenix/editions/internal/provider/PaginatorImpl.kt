package fi.selbenix.editions.internal.provider

import android.database.sqlite.SQLiteDatabase
import fi.selbenix.common.Scopes
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionsPage
import fi.selbenix.editions.Paginator
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The editions that [query] selects from [db], page by page from [page] on.
 */
internal class PaginatorImpl(
    private var page: Int,
    private val query: String,
    private val db: SQLiteDatabase,
    private val mutex: Mutex,
    private val dateFormat: SimpleDateFormat,
) : Paginator {
    /**
     * Set when the database closes; the paginator reads no more from it.
     */
    @Volatile
    private var isValid = true

    /**
     * Reads the page off the main thread and calls [completion] on it. Each call moves on to the
     * following page; a page shorter than [PAGE_SIZE] is the last. After the database has closed,
     * the completion gets a failure.
     */
    override fun next(completion: (Result<EditionsPage>) -> Unit) {
        val pageToRead = page++
        Scopes.main.launch {
            val result = withContext(Dispatchers.IO) {
                mutex.withLock {
                    runCatching {
                        check(isValid) { "The catalog database was closed" }
                        EditionsPage(readPage(pageToRead))
                    }
                }
            }
            completion(result)
        }
    }

    private fun readPage(page: Int): List<Edition> {
        val args = arrayOf(PAGE_SIZE.toString(), (page * PAGE_SIZE).toString())
        db.rawQuery("$query LIMIT ? OFFSET ?", args).use { cursor ->
            val indexes = ColumnIndexes(cursor = cursor)
            val editions = mutableListOf<Edition>()
            while (cursor.moveToNext()) {
                editions.add(readEdition(cursor = cursor, indexes = indexes, dateFormat = dateFormat))
            }
            return editions
        }
    }

    fun invalidate() {
        isValid = false
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
