/*
 * Runnable that starts its stored MediaPlayer when run; MusicPreparedStarterLong posts it 500 ms
 * after the player is prepared.
 */
package app.effects;

import android.media.MediaPlayer;

public class LongDelayedPlayerStart implements Runnable {
    public final MediaPlayer player;

    public LongDelayedPlayerStart(MusicPreparedStarterLong musicPreparedStarterLong, MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public void run() {
        player.start();
    }
}
