/*
 * Plays a network URL and then a raw resource through one MediaPlayerHelperImpl whose work runs on
 * Dispatchers.IO. Each shadow player is recorded as it is created, with wrong-state calls
 * emulated. The second request must not change the data source until the first sound has run its
 * 60 s of fake time. Both sounds must share one player, which ends in IDLE.
 */
package com.raldenex.baselib.media.mediaPlayer

import android.net.Uri
import android.os.Looper
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

/** Sounds of the push messages: each is prepared and started, the next one waits for the end of the last. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerHelperImplTest {

    /**
     * Polls every 10 ms for up to 5 s and idles the main looper each round, so what the helper
     * posts there is delivered. Fails with "timed out" once the deadline passes.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun playsQueuedSoundsOneAfterAnother() {
        val app = RuntimeEnvironment.getApplication()
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        // Runs for every MediaPlayer made; EMULATE makes calls in a wrong state act as on a
        // device. The list is copy-on-write because players can be added from an IO thread while
        // the test reads it.
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            shadow.invalidStateBehavior = InvalidStateBehavior.EMULATE
            players += shadow
        }
        val url = "http://127.0.0.1/new_order.mp3"
        val rawId = 0x7f130001
        val urlSource = DataSource.toDataSource(url)
        val rawSource = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$rawId"))
        // The shadow player can prepare only data sources with registered MediaInfo; here each has
        // a 60_000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(urlSource, MediaInfo(60_000, 0))
        ShadowMediaPlayer.addMediaInfo(rawSource, MediaInfo(60_000, 0))

        val helper = MediaPlayerHelperImpl(app, CoroutineScope(Dispatchers.IO))
        helper.play(MediaSource.NetworkUrl(url))
        await { players.firstOrNull()?.state == State.STARTED }
        val player = players.single()
        assertEquals(urlSource, player.dataSource)

        helper.play(rawId)
        // Gives the IO work time to act on the second request; the source must still be the URL
        // because the first sound has not ended.
        Thread.sleep(100)
        assertEquals("the next sound waits", urlSource, player.dataSource)
        // Advancing fake time by 60 s completes the first sound, which lets the queued raw sound
        // start on the same player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        await { player.state == State.STARTED && player.dataSource == rawSource }
        // The second 60 s sound completes too, and the player is expected back in IDLE with no
        // second player made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        await { player.state == State.IDLE }
        assertEquals("one player for all sounds", 1, players.size)
    }
}
