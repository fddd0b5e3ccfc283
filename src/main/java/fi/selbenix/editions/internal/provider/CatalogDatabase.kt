/*
 * Joins the per-organization SQLite files into one in-memory connection by attaching each file as
 * a schema named after its organization. Edition and product queries then run as UNIONs over the
 * issues tables of the organizations that attached. open must succeed before any query returns
 * data; until then, or after close, queries give null, an empty list or an EmptyPaginator. Each
 * paginator built by allEditions or editions is kept so that close can invalidate it before the
 * connection goes away. The shared mutex and date formatter are handed to every paginator.
 */
package fi.selbenix.editions.internal.provider

import android.database.Cursor
import android.database.DatabaseErrorHandler
import fi.selbenix.common.Assertions
import fi.selbenix.common.Log
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionsProduct
import fi.selbenix.editions.Paginator
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.sync.Mutex

internal class CatalogDatabase(
    private val organizations: List<String>,
    private val dbsPath: String,
    private val mutex: Mutex,
) {
    /**
     * Every paginator handed out since the last close, so that close can cut each one off from the
     * connection.
     */
    private val paginators = ArrayList<PaginatorImpl>()
    /**
     * Null while closed; open does nothing while this is set, so a second open keeps the current
     * attachments.
     */
    private var db: SQLiteDatabase? = null
    /**
     * The organizations whose database is attached to [db]; only these are queried.
     */
    private var attachedOrganizations: List<String> = emptyList()
    /**
     * With the GMT zone set below, XXX prints a zero offset as "Z", so formatted bounds never
     * carry the device's local offset.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT)

    init {
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Built once at construction, with files named "<organization>.sqlite3" under dbsPath; a
     * repeated organization name keeps only its last entry, and no file is opened here.
     */
    private val dbs: Map<String, OrganizationCatalogDatabase> =
        organizations.fold(mutableMapOf()) { dbs, organization ->
            val path = File(dbsPath, "$organization.sqlite3").absolutePath
            dbs[organization] = OrganizationCatalogDatabase(organization, path)
            dbs
        }

    fun open() {
        if (db != null) return
        // A corrupt organization file fails only its own attach: the default error handler would
        // close this connection and delete every attached file.
        val database = SQLiteDatabase.openOrCreateDatabase(":memory:", null, DatabaseErrorHandler { })
        // Filled only after a successful attach, so that attachedOrganizations names only schemas
        // that exist on the connection.
        val attached = mutableListOf<String>()

        // Attach every organization database to one in-memory connection
        dbs.forEach { (organization, localDB) ->
            try {
                // A failed attach leaves that organization out of the queries, and the remaining
                // organizations are still attached.
                database.execSQL("ATTACH DATABASE '${localDB.path}' AS '$organization';")
                attached.add(organization)
            } catch (e: Exception) {
            }
        }
        attachedOrganizations = attached
        db = database
    }

    /**
     * Paginators are invalidated before the connection closes, so none of them keeps using a
     * closed database; a later open attaches the files again.
     */
    fun close() {
        Assertions.assertMainThread()
        paginators.forEach { it.invalidate() }
        paginators.clear()
        db?.close()
        this.db = null
    }

    /**
     * Reads only the first matching row, and returns null when the catalog is closed, no row
     * matches, or the query or row parsing throws, logging in the last two cases.
     */
    fun edition(id: UUID): Edition? {
        val db = this.db ?: return null
        val issues = allIssuesQuery()
        // SQLite compares text with = case-sensitively, so a matching row needs the uuid stored in
        // lower case.
        val query = "SELECT * FROM ($issues) WHERE uuid = '${id.toString().lowercase()}'"
        var cursor: Cursor? = null
        var edition: Edition? = null

        try {
            cursor = db.rawQuery(query, null)
            if (cursor.moveToNext()) {
                val indexes = ColumnIndexes(cursor = cursor)
                try {
                    edition = readEdition(cursor = cursor, indexes = indexes, dateFormat = dateFormat)
                } catch (e: Exception) {
                    Log.error("Error parsing Edition: ${e.localizedMessage}")
                }
            }

        } catch (e: Exception) {
            Log.error("Error getting Edition: ${e.localizedMessage}")
        }
        // Closed after both the success and the error path, since both catches fall through to
        // here.
        cursor?.close()

        return edition
    }

    /**
     * Lists every attached organization's issues, newest first, starting at the given page.
     */
    fun allEditions(page : Int = 0): Paginator {
        Assertions.assertMainThread()
        val db = this.db ?: return EmptyPaginator()
        val unions = allIssuesQuery() + " ORDER BY published_at DESC"
        val paginator = PaginatorImpl(page, unions, db, mutex, dateFormat)
        paginators.add(paginator)
        return paginator
    }

    /**
     * Filter groups are ANDed and products are ORed. For example, products ["acme/daily"] with a
     * from date gives WHERE ((product_tag = 'daily' AND org_tag = 'acme')) AND
     * datetime(published_at) >= datetime('...Z'). from is inclusive and until is exclusive, and a
     * null page starts at 0.
     */
    fun editions(products: List<String>?, from: Date?, until: Date?, page: Int?): Paginator {
        Assertions.assertMainThread()
        val db = this.db ?: return EmptyPaginator()
        val issues = allIssuesQuery()
        val filters = mutableListOf<String>()
        products?.let {
            // Product ids are "org/product"; quotes are doubled to keep them inside the SQL literals
            val productsFormatted = products.map {
                // An id without "/" uses the same text for both tags, which matches the bare ids
                // that products() builds when the two tags are equal.
                val parts = it.split("/")
                val productTag = parts.last().replace("'", "''")
                val orgTag = parts.first().replace("'", "''")
                "(product_tag = '$productTag' AND org_tag = '$orgTag')"
            }.joinToString(separator = " OR ", prefix = "(", postfix = ")")
            filters.add(productsFormatted)
        }
        from?.let {
            // datetime() turns both sides into UTC text, so stored timestamps with different
            // offsets compare by the actual instant.
            filters.add("datetime(published_at) >= datetime('${dateFormat.format(it)}')")
        }
        until?.let {
            filters.add("datetime(published_at) < datetime('${dateFormat.format(it)}')")
        }

        val query = if (filters.isNotEmpty()) {
            "SELECT * FROM ($issues) " +
                    " WHERE ${filters.joinToString(" AND ")}"
        } else {
            issues
        } + " ORDER BY published_at DESC"

        val paginator = PaginatorImpl(page ?: 0, query, db, mutex, dateFormat)
        paginators.add(paginator)
        return paginator
    }

    fun getOrganizationDB(organization: String): OrganizationCatalogDatabase? {
        return this.dbs[organization]
    }

    /**
     * DISTINCT removes repeats inside each organization, and UNION removes repeats across
     * organizations. A row that fails to read is logged and skipped.
     */
    fun products(): List<EditionsProduct> {
        val db = this.db ?: return emptyList()
        val union = attachedOrganizations.joinToString(" UNION ") { productsQuery(it) }
        val cursor: Cursor = db.rawQuery(union, null)
        val productsTagIndex = cursor.getColumnIndex("product_tag")
        val productsNameIndex = cursor.getColumnIndex("product_name")
        val orgTagIndex = cursor.getColumnIndex("org_tag")
        val products: MutableList<EditionsProduct> = mutableListOf()
        while (cursor.moveToNext()) {
            try {
                val productTag = cursor.getString(productsTagIndex)
                val productName = cursor.getString(productsNameIndex)
                val orgTag = cursor.getString(orgTagIndex)
                // For example, org_tag "acme" with product_tag "daily" gives id "acme/daily",
                // while product_tag "acme" gives just "acme".
                if (productTag != orgTag) {
                    products.add(EditionsProduct(id = "$orgTag/$productTag", name = productName))
                } else {
                    products.add(EditionsProduct(id = productTag, name = productName))
                }
            } catch (e: Exception) {
                Log.error("Error parsing product")
            }

        }
        cursor.close()
        return products
    }

    private fun productsQuery(org: String) =
        "SELECT DISTINCT product_tag, product_name, org_tag FROM '$org'.issues"

    /**
     * UNION also drops rows that are identical across organizations. SELECT * needs every issues
     * table to have the same column count.
     */
    private fun allIssuesQuery(): String =
        attachedOrganizations.joinToString(" UNION ") { allIssuesInOrgQuery(it) }

    private fun allIssuesInOrgQuery(org: String) = "SELECT * FROM '$org'.issues"
}
