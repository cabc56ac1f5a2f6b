/*
 * Requests and abandons transient audio focus through the system AudioManager. It uses the
 * request-object API on Android O and later and the deprecated stream-based calls below that. On O
 * and later, the request is stored in a shared property so that release abandons that same
 * request. No focus-change listener is registered.
 */
package com.telrozo.core.util.audio

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

object AudioFocusManager {

    lateinit var audioFocusRequest: AudioFocusRequest

    fun requestAudioFocus(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build()
            getAudioManager(context).requestAudioFocus(audioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            getAudioManager(context).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    fun releaseAudioFocus(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Guards a release that comes before any request, because reading an unset lateinit
            // property throws.
            if (::audioFocusRequest.isInitialized) {
                getAudioManager(context).abandonAudioFocusRequest(audioFocusRequest)
            }
        } else {
            @Suppress("DEPRECATION")
            getAudioManager(context).abandonAudioFocus(null)
        }
    }

    fun getAudioManager(context: Context): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
