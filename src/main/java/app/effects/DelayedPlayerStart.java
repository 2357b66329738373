/*
 * Runnable that calls start on the MediaPlayer it holds; MusicPreparedStarter posts it 200 ms
 * after preparation.
 */
package app.effects;

import android.media.MediaPlayer;

public class DelayedPlayerStart implements Runnable {

    public final MediaPlayer player;

    public DelayedPlayerStart(MusicPreparedStarter musicPreparedStarter, MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    public void run() {
        player.start();
    }
}
