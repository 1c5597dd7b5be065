/*
 * Reuses Media3's media-button handling unchanged under an app-specific receiver class.
 */
package com.teltavik.reader.main.mvvm.tts.service

import androidx.media3.session.MediaButtonReceiver

class TtsMediaButtonReceiver : MediaButtonReceiver()
