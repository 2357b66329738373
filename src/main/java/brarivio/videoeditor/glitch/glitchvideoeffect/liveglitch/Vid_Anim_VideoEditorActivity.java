package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import app.media.ClipInfo;
import app.media.Tooltip;
import videoscale.ScalableVideoView;

public class Vid_Anim_VideoEditorActivity extends Activity {
    public static final PorterDuff.Mode[] BLEND_MODES = {PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY,
            PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.DARKEN, PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.MULTIPLY,
            PorterDuff.Mode.ADD};
    public static final String SEGMENT_NAME = "GlitchFx/glitchfx_overlay.mp4";
    public static String overlayPath;

    public EffectListAdapter effectListView;
    public int mode = 1, subMode, state, selectedIndex, selectedEffect, resumePosition, resumeDuration;
    public ArrayList<Integer> effects = new ArrayList<>(), effectResources = new ArrayList<>();
    public View panel, hintView, animatedView, pressView, secondaryView;
    public ViewGroup videoContainer;
    public VideoView overlayView;
    public ScalableVideoView videoView;
    public MediaPlayer overlayController, mainPlayer, mediaPlayer, previewPlayer;
    public long mediaDuration, videoDuration;
    public boolean overlayPlaying;
    public ImageView playButton, effectOverlay;
    public Dialog dialog;
    public Animation clickAnimation, pressAnimation;
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public String[] segmentPaths, frameNames, ffmpegArgs = new String[0];
    public int startTime, endTime, exportState, sourceType = 1, blendModeIndex, alpha = 255, cropMode, rotation,
            videoWidth, videoHeight;
    public Tooltip playbackControl;
    public String outputPath, blendModeName = "screen", darSuffix = "", overlayLabel = "", selectedSource;
    public double opacity = 1.0;
    public Paint layerPaint;
    public TextView opacityLabel, totalTimeText, currentTimeText;
    public TimeFormatter timeFormatter = new TimeFormatter();
    public Handler handler = new Handler();

    public void onViewClicked(View view) {
    }

    public void applyEffect(List<Integer> items, int position, View view, ViewGroup container) {
    }

    public void applyOverlayEffect(int index, View view, ViewGroup container) {
    }

    public void showOption(int position) {
    }

    public void selectResource(int resourceId) {
    }

    public void refreshPreview() {
    }

    public void refreshProgress() {
    }

    /** Formats milliseconds as mm:ss and gives the percent of the whole. */
    public static class TimeFormatter {
        public String format(long millis) {
            return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
        }

        public int progress(long current, long total) {
            return total == 0 ? 0 : (int) (current * 100 / total);
        }
    }

    public class EffectListAdapter extends BaseAdapter {
        public final Vid_Anim_VideoEditorActivity activity = Vid_Anim_VideoEditorActivity.this;
        public ArrayList<Integer> items;

        public void updateSelection(int position, int count, int mode, int subMode) {
        }

        public int getCount() { return items.size(); }
        public Object getItem(int i) { return items.get(i); }
        public long getItemId(int i) { return i; }
        public View getView(int i, View v, ViewGroup parent) { return v; }
    }

    public class SoundListAdapter extends BaseAdapter {
        public final Vid_Anim_VideoEditorActivity activity = Vid_Anim_VideoEditorActivity.this;
        public final Context context = Vid_Anim_VideoEditorActivity.this;
        public ArrayList<ClipInfo> items = new ArrayList<>();
        public int selectedPosition = -1;

        public int getCount() { return items.size(); }
        public Object getItem(int i) { return items.get(i); }
        public long getItemId(int i) { return i; }
        public View getView(int i, View v, ViewGroup parent) { return v; }
    }

    public class FFmpegTask extends AsyncTask<Void, Void, Integer> {
        public final Vid_Anim_VideoEditorActivity activity = Vid_Anim_VideoEditorActivity.this;
        public final String[] args;

        public FFmpegTask(String[] args) {
            this.args = args;
        }

        public Integer doInBackground(Void... voids) {
            return 0;
        }
    }

    public class DownloadTask extends AsyncTask<Void, Void, String> {
        public DownloadTask(String uri, SoundListAdapter adapter, boolean select) {
        }

        public String doInBackground(Void... voids) {
            return null;
        }
    }
}
