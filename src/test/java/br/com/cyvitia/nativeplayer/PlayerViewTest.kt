/*
 * Checks that PlayerView plays a local file and pauses when a ringing-phone broadcast arrives. The
 * test writes 30 seconds of silent WAV to the cache directory and records the listener's callbacks
 * as strings in events. It also registers a CallReceiver whose incoming-call hook calls pause on
 * the view. Because the callbacks arrive asynchronously, idleUntil polls events until the expected
 * entry appears, and releasePlayer runs only on the success path.
 */
package br.com.cyvitia.nativeplayer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager

import br.com.cyvitia.nativeplayer.tools.CallReceiver

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewTest {

    /**
     * Filled by the state listener; idleUntil checks it and prints it when it times out.
     */
    private val events = mutableListOf<String>()

    @Test
    fun localFilePlaysAndPausesOnIncomingCall() {
        val app = RuntimeEnvironment.getApplication()
        val media = File(app.cacheDir, "silence.wav").apply { writeBytes(wav(seconds = 30)) }
        val view = PlayerView(app)
        view.setStateListener(object : PlayerView.PlayerStateListener {
            override fun onBuffering() {}
            override fun onReady() { events += "ready" }
            override fun onPlay() { events += "play" }
            override fun onPause() { events += "pause" }
            override fun onEnded() { events += "ended" }
            override fun onError(errorCode: Int) { events += "error $errorCode" }
            override fun showingControls() {}
            override fun hidingControls() {}
            override fun readyForNextEpisode() {}
            override fun notReadyForNextEpisode() {}
        })
        // Registered as SbtVodPlayerActivity does: a ringing phone pauses the player.
        app.registerReceiver(object : CallReceiver() {
            override fun onIncomingCallReceived() {
                view.pause()
            }
        }, CallReceiver.requireIntent())

        view.setDashString(Uri.fromFile(media).toString())
        view.initializePlayer(0)
        idleUntil { "play" in events }
        assertTrue(events.toString(), "ready" in events && view.isPlayingVideo)

        // The broadcast carries the ringing state in EXTRA_STATE, the form TelephonyManager uses,
        // and the receiver registered above must answer it with pause.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING))
        idleUntil { "pause" in events }
        assertFalse(view.isPlayingVideo)
        view.releasePlayer()
    }

    /** Runs the main looper (and its clock) until the condition holds; the player works on its own thread. */
    private fun idleUntil(condition: () -> Boolean) {
        // At most 500 rounds, each advancing the looper clock by 10 ms and sleeping 5 ms of real
        // time. That allows about 5 seconds of looper time, and at least 2.5 seconds of wall time,
        // before the AssertionError.
        repeat(500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        throw AssertionError("timed out, events: $events")
    }

    /** A mono 8 kHz 16-bit PCM WAV file of silence. */
    private fun wav(seconds: Int): ByteArray {
        // 8000 samples a second at 2 bytes each gives 16000 bytes a second, so 30 seconds is
        // 480000 data bytes after the 44-byte header.
        val data = 8000 * 2 * seconds
        // The header fields, in order, are: the RIFF size, 36 plus the data (everything after the
        // first 8 bytes); a 16-byte format chunk; PCM format 1; 1 channel; 8000 Hz; a byte rate of
        // 16000; a block align of 2; and 16 bits per sample. The data bytes are left zero by
        // allocate, which plays as silence.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
            .array()
    }
}
