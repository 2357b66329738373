/*
 * Starts the prepared player, then sizes the per-second segment and frame arrays and sets the
 * effect range to the whole video.
 */
package app.effects;

import android.media.MediaPlayer;
import android.util.Log;

public class PlayerPreparedRunnable implements Runnable {
    public final VideoPreparedStarter host;
    public final MediaPlayer player;

    public PlayerPreparedRunnable(VideoPreparedStarter starter, MediaPlayer mediaPlayer) {
        this.host = starter;
        this.player = mediaPlayer;
    }

    @Override
    public void run() {
        player.start();
        // getDuration is in milliseconds, so this keeps only whole seconds; a 12.8 s clip gives
        // 12.
        host.activity.videoDuration = player.getDuration() / 1000;
        host.activity.progressBar.setProgress(0);
        host.activity.progressBar.setMax(100);
        host.activity.refreshProgress();

        // A clip shorter than one second gives 0, so a fixed 500 slots is used instead of empty
        // arrays, which the export loop fills with segment names.
        if (host.activity.videoDuration != 0) {
            host.activity.segmentPaths = new String[(int) host.activity.videoDuration];
            host.activity.frameNames = new String[(int) host.activity.videoDuration];
        } else {
            host.activity.segmentPaths = new String[500];
            host.activity.frameNames = new String[500];
        }

        Log.e("videoDurationInSeconds", "" + host.activity.videoDuration + "    " + host.activity.segmentPaths.length);

        host.activity.startTime = 0;
        host.activity.endTime = (int) host.activity.videoDuration;
    }
}
