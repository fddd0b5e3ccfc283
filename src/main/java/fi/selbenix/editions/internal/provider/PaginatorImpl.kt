package fi.selbenix.editions.internal.provider

import android.database.sqlite.SQLiteDatabase
import fi.selbenix.editions.EditionsPage
import fi.selbenix.editions.Paginator
import java.text.SimpleDateFormat
import kotlinx.coroutines.sync.Mutex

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

    override fun next(completion: (Result<EditionsPage>) -> Unit) {
        throw UnsupportedOperationException("[catalog]")
    }

    fun invalidate() {
        isValid = false
    }
}
