/*
 * Gathers many unrelated one-method callbacks into one class, and the constant type picks the
 * branch wherever a method switches on it. create returns executors or registrar-built components,
 * and the extractor factories give media extractors or their constructors. apply turns session
 * events or crash reports into bytes or reads transport contexts from SQLite, and then settles a
 * crash report's enqueue task. Callbacks that do not switch ignore type. Since type is the only
 * state and never changes, calls need no order, an instance can be reused, and a type outside a
 * method's cases takes its else branch.
 */
package app.integration

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import android.view.View

import androidx.appcompat.widget.y_2
import androidx.core.view.b0_2
import androidx.core.view.p2_2

import basic.BasicExtractor

import cache.CacheKeyProvider

import callback.ValueConsumer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity

import component.InstanceFactory

import container.ContainerExtractor

import crash.EnqueuedReport

import datasource.DataRequest

import decoding.JsonObjectDecoder

import dialog.BaseDialogFragment
import dialog.DialogResultListener

import executor.DefaultExecutor

import extension.ExtractorConstructorSupplier

import extractor.MediaExtractor
import extractor.MediaExtractorFactory

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.concurrent.ExecutorService

import logging.CrashLogger

import metadata.FramePredicate

import model.BuildIdInfo

import parser.ParserFactory

import priority.Priorities

import report.CrashReport

import reportjson.ReportEncoding

import session.EventType
import session.SessionEvent
import session.SessionEvents

import shared.SharedBuilder

import storage.DatabaseFunction

import stream.StreamExtractor

import theme.ThemeManagerImpl

import themecolor.ThemeColors

import transformer.PayloadTransformer

import transportcontext.TransportContexts

import util.StringHelper

// The type selects which behaviour each of the implemented callbacks performs.
class DispatchAdapter(@JvmField val type: Int) : ExtractorConstructorSupplier, InstanceFactory, MediaExtractorFactory,
    OnFailureListener, PayloadTransformer, FramePredicate, DatabaseFunction, Continuation<Any, Any>, ValueConsumer,
    CacheKeyProvider, DialogResultListener, b0_2, JsonObjectDecoder {

    constructor(o: Any?, type: Int) : this(type)

    /**
     * Types 1, 2 and 3 call get() on ExecutorsRegistrar.a, c and b respectively, and 4 returns the
     * shared DefaultExecutor.INSTANCE. Types 5, 10 and 11 hand c to the installations or sessions
     * registrar. Every other value, 6 to 9 included, goes to the performance registrar.
     */
    override fun create(c: y_2): Any {
        return when (type) {
            1 -> {
                ExecutorsRegistrar.a.get()
            }

            2 -> {
                ExecutorsRegistrar.c.get()
            }

            3 -> {
                ExecutorsRegistrar.b.get()
            }

            4 -> {
                ExecutorsRegistrar.a
                DefaultExecutor.INSTANCE
            }

            5 -> {
                FirebaseInstallationsRegistrar.a(c)
            }

            10 -> {
                FirebaseSessionsRegistrar.b(c)
            }

            11 -> {
                FirebaseSessionsRegistrar.a(c)
            }

            else -> {
                FirebasePerfRegistrar.a(c)
            }
        }
    }

    /**
     * Expects the reader at an object's start and leaves it past the object's end; for a repeated
     * key the last value wins, and unknown keys are skipped whatever their value type.
     */
    @Throws(IOException::class)
    override fun decode(c: JsonReader): Any {
        c.beginObject()
        var local: String? = null
        var type: String? = null
        var buildId: String? = null
        while (c.hasNext()) {
            when (c.nextName()) {
                "libraryName" -> {
                    type = c.nextString() ?: throw NullPointerException("Null libraryName")
                }

                "arch" -> {
                    local = c.nextString() ?: throw NullPointerException("Null arch")
                }

                "buildId" -> {
                    buildId = c.nextString() ?: throw NullPointerException("Null buildId")
                }

                else -> {
                    c.skipValue()
                }
            }
        }
        c.endObject()
        // Here local holds arch and the shadowing local type holds libraryName, so the constructor
        // gets arch first and libraryName second.
        if (local != null && type != null && buildId != null) {
            return BuildIdInfo(local, type, buildId)
        }
        // With only arch present the builder holds " libraryName buildId", since missing names are
        // always listed in arch, libraryName, buildId order.
        val sb = StringBuilder()
        if (local == null) {
            sb.append(" arch")
        }
        if (type == null) {
            sb.append(" libraryName")
        }
        if (buildId == null) {
            sb.append(" buildId")
        }
        throw IllegalStateException(StringHelper.joinMessage(sb, "Missing required properties:"))
    }

    override fun f(view: View, window: p2_2): p2_2 {
        return EmbeddedBrowserActivity.a(view, window)
    }

    override fun buildCacheKey(dataSpec: DataRequest): String {
        // An explicit key wins; otherwise the URI's string form is used, so keyless requests for
        // the same URI share one key.
        return dataSpec.key ?: dataSpec.uri.toString()
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Type 25 calls FlacLibrary.isAvailable by reflection and returns the FlacExtractor
     * constructor taking one int only when the result is Boolean true; false, null or any other
     * value gives null. Other types return the no-argument MidiExtractor constructor. Missing
     * classes or methods are not caught here and reach the caller.
     */
    override fun getExtractorConstructor(): Constructor<*>? {
        when (type) {
            25 -> return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null)
            ) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(MediaExtractor::class.java)
                    .getConstructor(Integer.TYPE)
            } else {
                null
            }

            else -> return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(MediaExtractor::class.java)
                .getConstructor()
        }
    }

    /**
     * Calls shutdown without waiting, so submitted tasks still run and new ones are rejected; an
     * argument that is not an ExecutorService makes the cast throw.
     */
    override fun accept(o: Any) {
        (o as ExecutorService).shutdown()
    }

    override fun apply(o: Any): Any? {
        when (type) {
            // Every event is logged as SESSION_START, and the encoder's string is returned as
            // UTF-8 bytes.
            8 -> {
                val event: SessionEvent = o as SessionEvent
                val str: String = SessionEvents.encoder.encode(event)
                val eventType: EventType = EventType.SESSION_START
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                return str.toByteArray(kotlin.text.Charsets.UTF_8)
            }

            14 -> {
                val query = o as SQLiteDatabase
                // The join returns only contexts with at least one event, and distinct collapses a
                // context with many events into one row.
                val cursor = query.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                return try {
                    val list = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder: SharedBuilder = TransportContexts.builder()
                        builder.setBackendName(cursor.getString(1))
                        // Stored priority integers map back through Priorities.fromValue; extras
                        // are Base64 text decoded with flag 0, and a NULL column stays null rather
                        // than becoming an empty array.
                        builder.priority = Priorities.fromValue(cursor.getInt(2))
                        val string: String? = cursor.getString(3)
                        builder.extras = if (string == null) null else Base64.decode(string, 0)
                        list.add(builder.build())
                    }
                    list
                } finally {
                    cursor.close()
                }
            }

            else -> {
                // Any type other than 8 and 14 treats the input as a crash report; if the encoder
                // throws IOException, the bytes it wrote before that are returned, possibly none.
                val report = o as CrashReport
                val encoder: SharedBuilder = ReportEncoding.encoder
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(report, stream)
                } catch (ignored: IOException) {
                }
                return stream.toByteArray()
            }
        }
    }

    // Matches the COMM and MLLT frames.
    override fun evaluate(f: Int, x: Int, xx: Int, xxx: Int, xxxx: Int): Boolean {
        // The fourth value must match unless f is 2, which accepts any xxxx. For example, f = 2
        // with 67, 79, 77, 0 returns true, but f = 3 with the same values returns false.
        return (x == 67 && xx == 79 && xxx == 77 && (xxxx == 77 || f == 2)) || (x == 77 && xx == 76 && xxx == 76 && (xxxx == 84 || f == 2))
    }

    override fun createExtractors(): Array<MediaExtractor> {
        // Each call builds new instances in a one-element array, so callers never share extractor
        // state; any type besides 6 and 12 gets a BasicExtractor.
        return when (type) {
            6 -> {
                arrayOf<MediaExtractor>(ContainerExtractor(ParserFactory.DEFAULT, 16))
            }

            12 -> {
                arrayOf<MediaExtractor>(StreamExtractor())
            }

            else -> {
                arrayOf<MediaExtractor>(BasicExtractor())
            }
        }
    }

    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    override fun then(p0: Task<Any>): Any {
        // Results are boxed: type 15 gives a Boolean drawn from the task, 16 always gives 403, and
        // any other type gives -1.
        return when (type) {
            15 -> {
                // A failed task is logged with its exception and yields false without touching its
                // result, which would throw on a failed task.
                if (!p0.isSuccessful) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        p0.exception
                    )
                    false
                } else {
                    val datacaptureversion = p0.result as EnqueuedReport
                    val logger: CrashLogger = CrashLogger.DEFAULT
                    logger.debug(
                        "Crashlytics report successfully enqueued to DataTransport: " + datacaptureversion.reportId
                    )
                    val c: File = datacaptureversion.reportFile
                    // True is returned once the report is enqueued even if the deletion fails;
                    // only the log level changes.
                    if (c.delete()) {
                        logger.debug("Deleted report file: " + c.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + c.path, null as Throwable?)
                    }
                    true
                }
            }

            16 -> {
                403
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Both branches pass the inverse of the day/night flag to p and i, then a bar color to h, and
     * finish with f on what t returns for the dialog. Type 22 takes the color from AppProvider's
     * manager with true, and other types take it from ThemeColors.barColor. A theme manager that
     * is not a ThemeManagerImpl makes the cast throw.
     */
    override fun onResult(p0: BaseDialogFragment) {
        when (type) {
            22 -> {
                val currentReadingNewActivity = BlReadingNewActivity.currentState
                val themeManager = CommonProvider.getThemeManager() as ThemeManagerImpl
                val z = themeManager.isDayNightMode()
                val t: com.gyf.immersionbar.f_2 = com.gyf.immersionbar.f_2 .t(p0)
                t.p(!z)
                t.i(!z)
                val themeManager1 = AppProvider.getThemeManager()
                t.h(themeManager1.getBarColor(true))
                t.f()
            }

            else -> {
                val themeManager3 = CommonProvider.getThemeManager() as ThemeManagerImpl
                val z2 = themeManager3.isDayNightMode()
                val t2: com.gyf.immersionbar.f_2 = com.gyf.immersionbar.f_2 .t(p0)
                t2.p(!z2)
                t2.i(!z2)
                t2.h(ThemeColors.barColor(CommonProvider.getThemeManager()))
                t2.f()
            }
        }
    }
}
