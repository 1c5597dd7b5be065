/* The callers' name for DispatchingFunction1 (same kinds, same captured values), typed as the callback each call site wants. */
@file:JvmName("J2Kinds")

package androidx.compose.runtime

import com.teltavik.reader.libraries.model.data.MiReadingRecord
import com.teltavik.reader.main.application.BlMiApplication
import com.teltavik.reader.main.application.ReadingRecordNotifier

@Suppress("UNCHECKED_CAST")
fun <F> j2(kind: Int, first: Any?, second: Any?): F = DispatchingFunction1(kind, first, second) as F

@Suppress("UNCHECKED_CAST")
fun <F> j2(notifier: ReadingRecordNotifier, application: BlMiApplication, record: MiReadingRecord): F =
    DispatchingFunction1(notifier, application, record) as F
