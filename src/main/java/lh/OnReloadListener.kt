package lh

/** Told when the user taps retry on a loading tip: the same interface as BlReaderLoadingTip's. */
typealias OnReloadListener = com.teltavik.reader.main.mvvm.read.widget.BlReaderLoadingTip.OnReloadListener
