/*
 * Each test starts a fresh backend server on a free port and stops it afterwards. Two tests call
 * Retrofit interfaces through runBlocking, built the way api() builds them; the other two drive
 * OkHttp interceptors directly, one setting the shared server-time offset from a response and one
 * reaching a made-up host through the server as HTTP proxy.
 */
package com.teltavik.reader.api

import android.os.SystemClock
import app.barcode.BarcodeWriter
import app.drama3.DramaApi
import app.http.BookHostInterceptor
import app.network3.ServerTimeInterceptor
import app.reader.api.BookService
import app.time.ThreadLocalHolder
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The app's Retrofit interfaces and server clock against the backend stand-in, built as ApiClient builds them. */
@RunWith(com.teltavik.reader.HostRunner::class)
class BackendApiTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, read back from the server's address.
        server = backend.Backend.start(0)
        // Retrofit needs the trailing slash in its base URL.
        base = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Scalars comes first: Retrofit uses the first converter that accepts a type, so plain string
     * bodies stay raw and other types go to Gson.
     */
    private fun <T> api(type: Class<T>): T = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(type)

    @Test
    fun dramaDetailAndEpisodesLoad() = runBlocking {
        val dramas = api(DramaApi::class.java)
        val drama = dramas.getDrama("2001")
        assertTrue(drama.isSuccess)
        assertEquals("Rain on the Rooftop", drama.data.bookName)
        val episodes = dramas.getDramaChapterList("2001")
        assertEquals(5, episodes.data.chapterList.size)
    }

    @Test
    fun searchFindsBooksByKeywordOnly() = runBlocking {
        val books = api(BookService::class.java)
        // Only the keyword is given; the nulls and zeros fill the other query parameters.
        val found = books.searchBooks(null, null, "Lighthouse", 0, 10, 0, 0)!!
        assertTrue(found.data!!.bookItemList.any { it.bookName == "The Lighthouse Keeper's Ledger" })
        val none = books.searchBooks(null, null, "no such words anywhere", 0, 10, 0, 0)!!
        // Accepts either a missing list or an empty one as no match.
        assertTrue(none.data!!.bookItemList.isNullOrEmpty())
    }

    @Test
    fun serverClockFollowsTheDateHeader() {
        // Cleared first so an offset left by another test cannot make the check pass.
        ThreadLocalHolder.serverTimeOffset = 0L
        val client = OkHttpClient.Builder().addInterceptor(ServerTimeInterceptor()).build()
        client.newCall(Request.Builder().url(base + "public/mioptions").build()).execute().close()
        // Elapsed realtime plus the offset must land within 5,000 ms of the wall clock, which
        // holds only if the interceptor set the offset from this response.
        val serverNow = SystemClock.elapsedRealtime() + ThreadLocalHolder.serverTimeOffset
        assertTrue(Math.abs(serverNow - System.currentTimeMillis()) < 5_000)
    }

    @Test
    fun bookHostFlagsAFailedLibraryRequest() {
        // Cleared first so the assertion shows the interceptor set it.
        BarcodeWriter.enabled = false
        // Using the server as HTTP proxy sends the request for the made-up host to the local
        // backend.
        val client = OkHttpClient.Builder().addInterceptor(BookHostInterceptor())
            .proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(server.address.address, server.address.port))).build()
        // close releases the response body; the flag is read after the call returns.
        client.newCall(Request.Builder().url("http://bookhost.example/library/none").build()).execute().close()
        assertTrue(BarcodeWriter.enabled)
    }
}
