/*
 * Runnable that refreshes the total time, current time and seek bar from the main player, then
 * posts itself again every 100 ms.
 */
package app.effects;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class PlaybackProgressUpdater implements Runnable {
    @Override
    public void run() {
        try {
            long total = activity.mainPlayer.getDuration();
            long current = activity.mainPlayer.getCurrentPosition();

            activity.totalTimeText.setText(activity.timeFormatter.format(total));
            activity.currentTimeText.setText(activity.timeFormatter.format(current));
            // timeFormatter turns the current position, measured against the total, into the seek
            // bar's progress value.
            activity.seekBar.setProgress(activity.timeFormatter.progress(current, total));

            // The repost is inside the try, so one exception ends the update loop until something
            // posts this runnable again.
            activity.handler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Vid_Anim_VideoEditorActivity activity;

    public PlaybackProgressUpdater(Vid_Anim_VideoEditorActivity activity) {
        this.activity = activity;
    }
}
