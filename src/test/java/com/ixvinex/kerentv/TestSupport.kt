package com.ixvinex.kerentv

import android.os.Looper
import com.ixvinex.kerentv.db.NotesDatabaseOpenHelper
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

const val FEED = """{"data": [
  {"judul": "Channel A", "link_tv": "http://localhost:8765/a.m3u8", "image_url": "-", "info": "News"},
  {"judul": "Channel B", "link_tv": "http://localhost:8765/b.m3u8", "image_url": "-", "info": "Sport"}
]}"""

/** The feed server, on this machine at the address @string/link_json names; status and body are the next answer. */
object FeedServer {
    private var status = 200
    private var body = FEED
    private var server: HttpServer? = null

    fun serve(status: Int = 200, body: String = FEED) {
        this.status = status
        this.body = body
        if (server == null) {
            val url = URL(RuntimeEnvironment.getApplication().getString(R.string.link_json))
            server = HttpServer.create(InetSocketAddress("localhost", url.port), 0).apply {
                createContext(url.path) { exchange ->
                    val bytes = this@FeedServer.body.toByteArray()
                    exchange.sendResponseHeaders(this@FeedServer.status, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
                start()
            }
        }
    }
}

/** A new helper for each test: the one kept from an earlier test points at that test's files. */
fun freshDatabase() {
    val field = NotesDatabaseOpenHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as NotesDatabaseOpenHelper?)?.close()
    field.set(null, null)
}

/** Runs the main looper, its clock and so its frames until the condition holds, as the feed arrives from another thread. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}
