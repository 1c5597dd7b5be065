/*
 * What AppLifecycleObserver passes (AppProvider's service manager) to the resume-reading callback,
 * DispatchingFunction1 kind 3, which posts the notification itself: no member of it is called.
 */
package com.teltavik.reader.main.application

class ReadingRecordNotifier
