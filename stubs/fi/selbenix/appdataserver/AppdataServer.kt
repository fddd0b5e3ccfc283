// Stand-in for the app-data service (app configs, edition catalogs, issue packages, issue lists,
// asset packs, news), which cannot be had here: a small HTTP server on 127.0.0.1 that serves the
// sample data kept in stubs/appdata. "{server}" in a served text file becomes this server's base URL.
// A catalog `<name>.sqlite3` is built at start from `<name>.sqlite3.txt`: blocks of rows, each block
// a `[table]` line, a line of tab-separated column names and one tab-separated line per row.
// A directory `<name>.zip` (an issue package) is served as a zip archive of its files, built at
// start. A file `<path>.token` makes `<path>` protected: a request without the header
// "Authorization: Bearer <the file's text>" gets 401.
package fi.selbenix.appdataserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.security.MessageDigest
import java.sql.DriverManager
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class AppdataServer(private val dataDir: File = File("stubs/appdata")) {
    private var server: HttpServer? = null
    private val catalogs = mutableMapOf<String, File>()

    /** The base URL, with no trailing slash. */
    val url: String
        get() = "http://127.0.0.1:${server!!.address.port}"

    /** Starts on the given port, or on a free one for 0. */
    fun start(port: Int = 0): AppdataServer {
        buildCatalogs()
        buildPackages()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { respond(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val file = catalogs[path] ?: File(dataDir, path).takeIf { it.isFile }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val token = File(dataDir, "$path.token").takeIf { it.isFile }?.readText()?.trim()
        if (token != null && exchange.requestHeaders.getFirst("Authorization") != "Bearer $token") {
            exchange.sendResponseHeaders(401, -1)
            return
        }
        var body = file.readBytes()
        if (file.extension in TEXT_EXTENSIONS) body = String(body).replace("{server}", url).toByteArray()
        val etag = "\"" + MessageDigest.getInstance("SHA-256").digest(body).joinToString("") { "%02x".format(it) } + "\""
        exchange.responseHeaders.add("ETag", etag)
        if (exchange.requestHeaders.getFirst("If-None-Match") == etag) {
            exchange.sendResponseHeaders(304, -1)
            return
        }
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun buildCatalogs() {
        val target = Files.createTempDirectory("appdata").toFile()
        dataDir.walkTopDown().filter { it.name.endsWith(".sqlite3.txt") }.forEach { rows ->
            val path = rows.relativeTo(dataDir).path.removeSuffix(".txt")
            val database = File(target, path.replace('/', '_'))
            DriverManager.getConnection("jdbc:sqlite:" + database.path).use { connection ->
                rows.readText().trim().split(Regex("\n\\s*\n")).forEach { block ->
                    val lines = block.lines()
                    val table = lines[0].trim().removePrefix("[").removeSuffix("]")
                    val columns = lines[1].split('\t')
                    connection.createStatement().use { it.execute("CREATE TABLE $table (${columns.joinToString()})") }
                    val insert = "INSERT INTO $table VALUES (${columns.joinToString { "?" }})"
                    connection.prepareStatement(insert).use { statement ->
                        lines.drop(2).forEach { row ->
                            row.split('\t').forEachIndexed { i, value -> statement.setString(i + 1, value) }
                            statement.executeUpdate()
                        }
                    }
                }
            }
            catalogs[path] = database
        }
    }

    private fun buildPackages() {
        val target = Files.createTempDirectory("packages").toFile()
        dataDir.walkTopDown().filter { it.isDirectory && it.name.endsWith(".zip") }.forEach { dir ->
            val path = dir.relativeTo(dataDir).path
            val archive = File(target, path.replace('/', '_'))
            ZipOutputStream(archive.outputStream()).use { zip ->
                dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(dir).path))
                    zip.write(file.readBytes())
                    zip.closeEntry()
                }
            }
            catalogs[path] = archive
        }
    }

    private companion object {
        val TEXT_EXTENSIONS = setOf("json", "xml", "txt", "html")
    }
}
