/*
 * Feeds a DataStoreImpl its file-change signals and carries values between callers and the store.
 * observeFile adds a callback to one shared observer per parent directory and removes it on close;
 * collectDataStore emits the first read result, then follows the store's state flow; sendUpdate
 * enqueues a message for the actor, starts its consumer when the counter was zero, and waits on a
 * CompletableDeferred for the result.
 */
package androidx.datastore.core

import androidx.compose.foundation.a_2
import androidx.compose.runtime.l2_2

import java.io.File
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lambdas.IndexedSuspendLambda

internal suspend fun ProducerScope<Unit>.observeFile(file: File) {
    // 监听父目录，仅在本文件发生变化时发送通知
    val callback: (String?) -> Unit = { fileName ->
        if (fileName == file.name) {
            // The callback cannot suspend, so trySend is used and its result is ignored.
            trySend(Unit)
        }
    }
    // The canonical path makes differently written paths to one directory share a single observer;
    // a file with no parent throws here.
    val parentPath = file.parentFile!!.canonicalFile.path
    synchronized(androidx.datastore.core.MulticastFileObserver.b) {
        val sharedFileObserver = androidx.datastore.core.MulticastFileObserver.c.getOrPut(parentPath) {
            androidx.datastore.core.MulticastFileObserver(parentPath)
        }
        sharedFileObserver.a.add(callback)
        // Only the first callback starts watching; later ones reuse the running observer.
        if (sharedFileObserver.a.size == 1) {
            sharedFileObserver.startWatching()
        }
    }
    val disposable = ObserverDisposable(kind = 0, k1 = parentPath, k2 = callback)
    // One signal goes out at once, before any change is seen.
    send(Unit)
    // Closing the channel runs dispose, which removes this callback and may stop the observer.
    awaitClose { disposable.dispose() }
}
/**
 * 收集并处理数据存储的流
 * 先处理初始状态，再持续发射后续的状态变更
 */
internal suspend fun FlowCollector<Any?>.collectDataStore(store: DataStoreImpl) {
    // 在存储作用域的协程上下文中读取初始状态
    val dispatchResult = withContext(store.c.coroutineContext, o_2(store, null, 2))
    // 处理初始化结果
    when (dispatchResult) {
        // 成功：发射读取状态
        is e_2 -> {
            emit(dispatchResult.b)
        }

        // 跳过：直接返回
        is n0_2 -> {
            // Returns without subscribing to later state changes.
            return
        }

        // 错误：抛出异常
        is a1_2 -> {
            throw dispatchResult.b
        }

        // Bug：抛出非法状态异常
        is k1_2 -> {
            throw IllegalStateException(
                """This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542""",
            )
        }
    }

    // 监听后续状态变更
    val dropWhileOnStart = (store.h.b as MutableStateFlow<Any?>)
        .onStart(o_2(store, null, 0))
        .takeWhile(l2_2(2, 1, null))
        .dropWhile(IndexedSuspendLambda(dispatchResult, null, 4))

    // 监听完成
    val onCompletionFlow = r_2(dropWhileOnStart).onCompletion(
        p_2(store, null, 0),
    )

    // 持续发射状态变更
    emitAll(onCompletionFlow)
}

/**
 * 发送更新操作到Actor，并返回更新结果
 * 用于向DataStore发送写入/更新请求
 */
internal suspend fun CoroutineScope.sendUpdate(store: DataStoreImpl, message: Function2<*, *, *>): Any? {
    val ack = CompletableDeferred<Any?>()
    val upstreamValueOrNull = store.h.A()
    // 提交更新
    // 创建更新消息：包含变换函数、确认用的 Deferred、当前状态和调用方上下文
    val updateMessage = q0_2(message, ack, upstreamValueOrNull, coroutineContext)

    // Actor计数器管理逻辑
    //  1. 非阻塞发送
    val actor = store.l
    // trySend does not suspend; a closed channel rethrows its cause, or ClosedSendChannelException
    // when closed normally.
    val sent = actor.c.trySend(updateMessage)
    if (sent.isClosed) {
        throw sent.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
    }
    check(sent.isSuccess)
    //  2. 计数器自增
    val countBeforeIncrement = (actor.d.b as AtomicInteger).getAndIncrement()
    //  3. 首次计数，启动Actor
    if (countBeforeIncrement == 0) {
        // Only the caller that moves the count from 0 to 1 launches a_2 on actor.a; others just
        // enqueue.
        actor.a.launch(block = a_2(actor, null, 16))
    }
    // 等待更新完成
    return ack.await()
}
