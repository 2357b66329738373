/*
 * Builds the editor screen. onCreate pairs each id in clickable with a listener, sets up the FX
 * range tooltip and the effect and sound lists, and opens MediaUtils.lastListPath in the main
 * player. One effect list serves three contents, chosen by mode and subMode: bundled effects,
 * downloaded overlay clips and blend modes. applyEffect and applyOverlayClip lay a tint image or a
 * looping clip over the video. A chosen sound ends up as a file path in selectedSource;
 * refreshPreview mixes it under the video in an FFmpegTask, and the mixed file then replaces
 * lastListPath and is played.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.waynell.videorangeslider.RangeSlider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.ads.AdHelper;
import app.effects.*;
import app.media.ClipInfo;
import app.media.MediaUtils;
import app.media.Tooltip;
import ub.f_2;
import ub.m_2;
import videoscale.ScalableVideoView;

/**
 * Plays the chosen video under a glitch effect, with a blend mode, an opacity, an FX range and a
 * sound, and exports the blend with ffmpeg.
 */
public class Vid_Anim_VideoEditorActivity extends Activity {
    /**
     * blendItems gets one entry per mode, and onBindViewHolder labels entry n with BLEND_NAMES[n],
     * so this array and BLEND_NAMES must keep the same length and order.
     */
    public static final PorterDuff.Mode[] BLEND_MODES = {PorterDuff.Mode.SCREEN, PorterDuff.Mode.OVERLAY,
            PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.DARKEN, PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.MULTIPLY,
            PorterDuff.Mode.ADD};
    /** ffmpeg's names of BLEND_MODES; index 4 blends plainly. */
    public static final String[] BLEND_NAMES = {"screen", "overlay", "lighten", "darken", "normal", "multiply",
            "addition"};
    /** The overlay clip, relative to the segment list in the external cache. */
    public static final String SEGMENT_NAME = "GlitchFx/glitchfx_overlay.mp4";
    /**
     * applyOverlayEffect reads OVERLAYS[index], so its index runs from 0 to 5.
     */
    public static final int[] OVERLAYS = {R.raw.glitch1, R.raw.glitch2, R.raw.glitch3, R.raw.glitch4,
            R.raw.glitch5, R.raw.glitch6};
    /**
     * applyOverlayClip builds a File from this path, so it must be set first: applyEffect sets it
     * in subMode 1, and applyOverlayEffect does not set it itself.
     */
    public static String overlayPath;
    /** Sounds the settings server offers for download. */
    public static ArrayList<String> onlineSounds = new ArrayList<>();

    /**
     * One adapter serves the effects, downloaded and blend lists; showList swaps its items.
     */
    public EffectListAdapter effectListView;
    public SoundListAdapter soundAdapter;
    /**
     * mode 1 lists effects and mode 2 lists blend modes; subMode 1 inside mode 1 means the
     * downloaded clips. selectedEffect is the last bundled position applied, and each new
     * VideoSizeChangeListener gets its current value.
     */
    public int mode = 1, subMode, state, selectedIndex, selectedEffect, resumePosition, resumeDuration;
    /**
     * By position, effects holds the list backgrounds and effectResources the image laid over the
     * video; blendItems holds one background per blend mode.
     */
    public ArrayList<Integer> effects = new ArrayList<>(), effectResources = new ArrayList<>(),
            blendItems = new ArrayList<>();
    /** The effects downloaded in the store, listed in subMode 1. */
    public ArrayList<File> downloadedEffects = new ArrayList<>();
    public View panel, soundPanel, hintView, animatedView, pressView, secondaryView;
    public ViewGroup videoContainer;
    public VideoView overlayView;
    public ScalableVideoView videoView;
    public MediaPlayer overlayController, mainPlayer, previewPlayer;
    public long mediaDuration, videoDuration;
    public boolean overlayPlaying;
    public ImageView playButton, effectOverlay;
    public Dialog dialog;
    public Animation clickAnimation, pressAnimation;
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public String[] segmentPaths, frameNames, ffmpegArgs = new String[0];
    /**
     * loadSounds sets sourceType: 1 is device, 2 bundled, 3 online. An FFmpegTask exports only
     * when exportState is 1 at the task's creation, and both refreshPreview and onPostExecute set
     * it back to 0. alpha starts fully opaque at 255.
     */
    public int startTime, endTime, exportState, sourceType = 1, blendModeIndex, alpha = 255, cropMode, rotation,
            videoWidth, videoHeight;
    public Tooltip playbackControl;
    /**
     * blendModeName starts at the name for index 0, matching blendModeIndex.
     */
    public String outputPath, blendModeName = BLEND_NAMES[0], darSuffix = "", overlayLabel = "", selectedSource;
    public double opacity = 1.0;
    public Paint layerPaint;
    public TextView opacityLabel, totalTimeText, currentTimeText;
    public TimeFormatter timeFormatter = new TimeFormatter();
    /**
     * Runs the progress updates; onDestroy clears everything queued on it.
     */
    public Handler handler = new Handler();
    public PlaybackProgressUpdater progressUpdater = new PlaybackProgressUpdater(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vid_anim_video_editor);
        videoContainer = findViewById(R.id.video_container);
        videoView = findViewById(R.id.video_view);
        overlayView = findViewById(R.id.overlay_view);
        effectOverlay = findViewById(R.id.effect_overlay);
        secondaryView = effectOverlay;
        hintView = findViewById(R.id.hint_view);
        playButton = findViewById(R.id.play_button);
        panel = findViewById(R.id.panel);
        soundPanel = findViewById(R.id.sound_panel);
        opacityLabel = findViewById(R.id.opacity_label);
        seekBar = findViewById(R.id.seek_bar);
        currentTimeText = findViewById(R.id.current_time);
        totalTimeText = findViewById(R.id.total_time);
        // progressBar and seekBar name the same view.
        progressBar = seekBar;
        animatedView = findViewById(R.id.btn_stop);
        pressView = findViewById(R.id.sound_list);
        clickAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        pressAnimation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);

        // clickable and forwarders pair by index, and the loop walks clickable's length, so both
        // arrays need the same length (24) and order. For example, index 3, the video container,
        // gets ActivityClickForwarderEa, and the last id, sound_online_label, gets
        // ViewClickListener.
        int[] clickable = {R.id.btn_back, R.id.btn_store, R.id.btn_fx_range, R.id.video_container,
                R.id.play_button, R.id.hint_view, R.id.btn_close_panel, R.id.crop_0, R.id.crop_1, R.id.crop_2,
                R.id.crop_3, R.id.crop_4, R.id.tab_effects_icon, R.id.tab_effects_label, R.id.tab_blend_icon,
                R.id.tab_blend_label, R.id.tab_sound_icon, R.id.tab_sound_label, R.id.sound_device_icon,
                R.id.sound_device_label, R.id.sound_bundled_icon, R.id.sound_bundled_label,
                R.id.sound_online_icon, R.id.sound_online_label};
        View.OnClickListener[] forwarders = {new ActivityClickForwarderBa(this), new ActivityClickForwarderCa(this),
                new ActivityClickForwarderDa(this), new ActivityClickForwarderEa(this),
                new ActivityClickForwarderFa(this), new ActivityClickForwarderGa(this),
                new ActivityClickForwarderH(this), new ActivityClickForwarderI(this), new ActivityClickForwarderJ(this),
                new ActivityClickForwarderK(this), new ActivityClickForwarderL(this), new ActivityClickForwarderM(this),
                new ActivityClickForwarderN(this), new ActivityClickForwarderP(this), new ActivityClickForwarderQ(this),
                new ActivityClickForwarderS(this), new ActivityClickForwarderT(this), new ActivityClickForwarderU(this),
                new ActivityClickForwarderV(this), new ActivityClickForwarderW(this), new ActivityClickForwarderX(this),
                new ActivityClickForwarderY(this), new ActivityClickForwarderZ(this), new ViewClickListener(this)};
        for (int i = 0; i < clickable.length; i++) findViewById(clickable[i]).setOnClickListener(forwarders[i]);
        findViewById(R.id.tab_downloaded).setOnClickListener(new ViewClickListener(this));
        findViewById(R.id.btn_export).setOnClickListener(new ExportClickListener(this));
        animatedView.setOnClickListener(new VideoResetClickListener(this));
        ((SeekBar) findViewById(R.id.opacity_seek)).setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

        // The content is inflated against the container without attaching it, so it takes layout
        // params from the XML, and the Tooltip reads its width from those.
        View range = getLayoutInflater().inflate(R.layout.editor_range_tooltip, videoContainer, false);
        ((RangeSlider) range.findViewById(R.id.range_slider))
                .setRangeChangeListener(new RangeSliderListener(this, range.findViewById(R.id.fx_from)));
        range.findViewById(R.id.range_reset).setOnClickListener(new ResetRangeClickListener(this));
        playbackControl = new Tooltip(findViewById(R.id.btn_fx_range), range);
        // Comes after the tooltip's own callback, so on a dismissal it runs second.
        playbackControl.callbacks.add(new RangeResetCallback(this));

        // Position 0 removes the effect, 1 to 6 are overlay clips and the rest tint images.
        effects.addAll(Arrays.asList(R.drawable.fx_none, R.drawable.fx_overlay, R.drawable.fx_overlay,
                R.drawable.fx_overlay, R.drawable.fx_overlay, R.drawable.fx_overlay, R.drawable.fx_overlay,
                R.drawable.fx_tint1, R.drawable.fx_tint2, R.drawable.fx_tint3));
        // Positions 0 to 6 lay a transparent image, which clears any tint, and from 7 on the tint
        // drawable itself is laid; position 8, for example, lays fx_tint2.
        for (int i = 0; i < effects.size(); i++)
            effectResources.add(i < 7 ? android.R.color.transparent : effects.get(i));
        // One placeholder background for each of the seven blend modes.
        for (int i = 0; i < BLEND_MODES.length; i++) blendItems.add(R.drawable.fx_tint1);
        effectListView = new EffectListAdapter(effects);
        ((RecyclerView) findViewById(R.id.effect_list)).setAdapter(effectListView);
        soundAdapter = new SoundListAdapter();
        ((RecyclerView) pressView).setAdapter(soundAdapter);

        try {
            // If the chosen file cannot be opened, the editor closes at once.
            videoView.setDataSource(MediaUtils.lastListPath);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to open the video", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The player belongs to the ScalableVideoView. Its listeners are set before prepareAsync
        // so that the prepared callback is not missed.
        mainPlayer = videoView.mediaPlayer;
        mainPlayer.setOnPreparedListener(new VideoPreparedStarter(this));
        mainPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        // Gets selectedEffect as it is now, which is 0 at start; FFmpegTask passes the value
        // current when it prepares the player again.
        mainPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this, selectedEffect));
        mainPlayer.prepareAsync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An effect downloaded in the store meanwhile joins the downloaded list.
        if (mode == 1 && subMode == 1) showDownloaded();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back: onBackPressed(); break;
            case R.id.btn_store: startActivity(new Intent(this, Vid_Anim_EffectStore.class)); break;
            // Opens the range tooltip below the button with no offset.
            case R.id.btn_fx_range: playbackControl.show(true, 0, 0); break;
            case R.id.video_container: case R.id.play_button: togglePlayback(); break;
            case R.id.hint_view: hintView.setVisibility(View.GONE); break;
            case R.id.btn_close_panel: panel.setVisibility(View.GONE); break;
            // The crop buttons only record cropMode; the view itself is not changed here.
            case R.id.crop_0: cropMode = 0; break;
            case R.id.crop_1: cropMode = 1; break;
            case R.id.crop_2: cropMode = 2; break;
            case R.id.crop_3: cropMode = 3; break;
            case R.id.crop_4: cropMode = 4; break;
            // Setting subMode to 0 makes the list label bundled effects and makes applyEffect lay
            // tints.
            case R.id.tab_effects_icon: case R.id.tab_effects_label: subMode = 0; showList(1, effects); break;
            case R.id.tab_downloaded: showDownloaded(); break;
            // subMode is left as it was; with mode 2 the labels come from BLEND_NAMES in any case,
            // because onBindViewHolder checks mode first.
            case R.id.tab_blend_icon: case R.id.tab_blend_label: showList(2, blendItems); break;
            case R.id.tab_sound_icon: case R.id.tab_sound_label:
                soundPanel.setVisibility(soundPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.sound_device_icon: case R.id.sound_device_label: loadSounds(1); break;
            case R.id.sound_bundled_icon: case R.id.sound_bundled_label: loadSounds(2); break;
            case R.id.sound_online_icon: case R.id.sound_online_label: loadSounds(3); break;
        }
    }

    public void togglePlayback() {
        // The flag holds whether the player was playing before the toggle, and it picks the icon:
        // after a pause the play icon shows.
        overlayPlaying = mainPlayer.isPlaying();
        if (overlayPlaying) {
            mainPlayer.pause();
            overlayView.pause();
        } else {
            mainPlayer.start();
            // The overlay restarts only while it is visible, which is after an overlay clip has
            // been applied.
            if (overlayView.getVisibility() == View.VISIBLE) overlayView.start();
        }
        playButton.setImageResource(overlayPlaying ? R.drawable.ic_play : R.drawable.ic_pause);
    }

    public void showList(int mode, ArrayList<Integer> items) {
        this.mode = mode;
        // The adapter holds the given list itself rather than a copy, so later changes to effects
        // or blendItems show up on the next refresh.
        effectListView.items = items;
        effectListView.notifyDataSetChanged();
    }

    /** Lists the effects downloaded in the store, the .mp4 files in the external cache dir. */
    public void showDownloaded() {
        subMode = 1;
        // Each call scans the folder again and sorts by path, so list positions match
        // downloadedEffects.
        File[] files = getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        Arrays.sort(files);
        downloadedEffects = new ArrayList<>(Arrays.asList(files));
        // The list gets one overlay background per file; onBindViewHolder takes the names from
        // downloadedEffects.
        showList(1, new ArrayList<>(Collections.nCopies(files.length, R.drawable.fx_overlay)));
    }

    /** Lays a tint image over the video, or in subMode 1 loops a downloaded clip as the overlay. */
    public void applyEffect(List<Integer> items, int position, View view, ViewGroup container) {
        hintView.setVisibility(View.GONE);
        if (subMode == 1) {
            // The path is fixed, so each downloaded clip overwrites the one applied before it.
            overlayPath = getExternalCacheDir() + "/" + SEGMENT_NAME;
            applyOverlayClip(() -> new FileInputStream(downloadedEffects.get(position)), view);
            return;
        }
        // Bundled positions 0 to 6 get a transparent image here and so clear any tint.
        effectOverlay.setImageResource(effectResources.get(position));
        selectedEffect = position;
    }

    /** Copies overlay clip index to overlayPath and loops it over the video. */
    public void applyOverlayEffect(int index, View view, ViewGroup container) {
        applyOverlayClip(() -> getResources().openRawResource(OVERLAYS[index]), view);
    }

    /** Copies the clip that source opens to overlayPath and loops it over the video. */
    public void applyOverlayClip(Callable<InputStream> source, View view) {
        // The clip is copied to a plain file first so the VideoView can read it by path; if the
        // copy fails, nothing on screen changes.
        if (!copy(source, new File(overlayPath))) {
            Toast.makeText(this, "Unable to apply the effect", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog applying = new ProgressDialog(this);
        applying.setTitle("Applying FX...");
        applying.show();
        // The progress dialog stays up until the click animation on the tapped item ends.
        clickAnimation.setAnimationListener(new DismissOnAnimationEnd(this, applying));
        view.startAnimation(clickAnimation);
        // Looping needs the player, which exists only once the clip is prepared; the player is
        // kept as overlayController.
        overlayView.setOnPreparedListener(player -> {
            overlayController = player;
            player.setLooping(true);
        });
        overlayView.setVideoPath(overlayPath);
        overlayView.setVisibility(View.VISIBLE);
        overlayView.start();
        panel.setVisibility(View.VISIBLE);
    }

    /** Picks blend mode position, keeping the opacity slider's value. */
    public void showOption(int position) {
        blendModeIndex = position;
        blendModeName = BLEND_NAMES[position];
        SeekBar opacitySeek = findViewById(R.id.opacity_seek);
        // Position 1 caps the slider at 128, and every other mode at 255; setMax pulls a larger
        // progress down to the new maximum before getProgress reads it.
        opacitySeek.setMax(position == 1 ? 128 : 255);
        // Replays the current value through a fresh listener, with fromUser false, so the new mode
        // takes the slider's opacity at once.
        new OpacitySeekBarListener(this).onProgressChanged(opacitySeek, opacitySeek.getProgress(), false);
    }

    public void loadSounds(int type) {
        sourceType = type;
        // The list and the selection are cleared first, so sounds from two sources never mix.
        soundAdapter.items.clear();
        soundAdapter.selectedPosition = -1;
        if (type == 1) {
            // Device sounds come from the media store as a title and a file path; a null cursor
            // leaves the list empty.
            try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) addSound(cursor.getString(0), cursor.getString(1), 0);
            }
        } else if (type == 2) {
            // Bundled sounds carry no uri, only a resource id, which selectResource copies out to
            // a file.
            addSound("Tone 440", null, R.raw.sound_440);
            addSound("Tone 660", null, R.raw.sound_660);
        } else {
            // The name is guessed from each url, and the url itself is kept as the uri.
            for (String url : onlineSounds) addSound(URLUtil.guessFileName(url, null, null), url, 0);
        }
        soundAdapter.notifyDataSetChanged();
    }

    public void addSound(String name, String uri, int resourceId) {
        ClipInfo sound = new ClipInfo();
        sound.setName(name);
        // The position is the index the sound takes once it is added.
        sound.setPosition(soundAdapter.items.size());
        sound.uri = uri;
        sound.resourceId = resourceId;
        soundAdapter.items.add(sound);
    }

    /** Makes a bundled sound the selected source, as a file that ffmpeg can read. */
    public void selectResource(int resourceId) {
        // The file is named by resource id, so choosing the same tone again overwrites one file.
        File sound = new File(getExternalCacheDir(), "GlitchFx/sound_" + resourceId + ".mp3");
        if (copyRawResource(resourceId, sound)) {
            selectedSource = sound.getAbsolutePath();
        } else {
            Toast.makeText(this, "Unable to use the sound", Toast.LENGTH_SHORT).show();
        }
    }

    /** Writes a raw resource to target, making its folder; false when that fails. */
    public boolean copyRawResource(int resourceId, File target) {
        return copy(() -> getResources().openRawResource(resourceId), target);
    }

    /** Writes what source opens to target, making its folder; false when that fails. */
    public boolean copy(Callable<InputStream> source, File target) {
        // The mkdirs result is not checked; if the folder is missing, opening the output fails and
        // the method returns false.
        target.getParentFile().mkdirs();
        // Opening the source inside the try means a failing open is caught too and both streams
        // are closed; Exception is caught because call() may throw any exception.
        try (InputStream in = source.call(); OutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Puts the selected sound under the video; the result becomes the export's input. */
    public void refreshPreview() {
        // Does nothing until a sound has been selected.
        if (selectedSource == null || selectedSource.isEmpty()) return;
        // The task reads exportState when it is created, so this makes it mix a sound rather than
        // export.
        exportState = 0;
        // A timestamp in the name gives every mix its own file.
        String mixed = getExternalCacheDir() + "/GlitchFx/VID_sound_" + System.currentTimeMillis() + ".mp4";
        // The sound loops without end and -shortest cuts the result at the video's end; the video
        // stream is copied without re-encoding and the audio comes only from the sound. The output
        // goes last, where onPostExecute reads it.
        new FFmpegTask(new String[]{"-y", "-i", MediaUtils.lastListPath, "-stream_loop", "-1", "-i",
                selectedSource, "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-shortest", mixed}).execute();
    }

    /** Restarts the time labels and seek bar updates. */
    public void refreshProgress() {
        mediaDuration = mainPlayer.getDuration();
        // The duration is in milliseconds, and an int holds up to about 24 days of it.
        resumeDuration = (int) mediaDuration;
        // Removing first keeps a single update chain however often this is called.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    @Override
    public void onBackPressed() {
        // The shared dialog field now refers to this dialog instead of any earlier one.
        dialog = new AlertDialog.Builder(this).setMessage("Leave the editor? Changes are lost.")
                .setPositiveButton("Leave", new ExitDialogClickListener(this))
                .setNegativeButton("Stay", null).create();
        dialog.setOnDismissListener(new EditorDismissListener(this));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Drops queued progress updates so that none runs against the released player.
        handler.removeCallbacksAndMessages(null);
        if (mainPlayer != null) mainPlayer.release();
        super.onDestroy();
    }

    /** Formats milliseconds as mm:ss and gives the percent played. */
    public static class TimeFormatter {
        public String format(long millis) {
            // 125000 ms gives 02:05; minutes are not wrapped at 60, so 3725000 ms gives 62:05.
            return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
        }

        public int progress(long current, long total) {
            // A total of 0 gives 0 instead of dividing by zero; 30000 of 120000 gives 25.
            return total == 0 ? 0 : (int) (current * 100 / total);
        }
    }

    public class EffectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Vid_Anim_VideoEditorActivity activity = Vid_Anim_VideoEditorActivity.this;
        public ArrayList<Integer> items;
        public int selected = -1;

        public EffectListAdapter(ArrayList<Integer> items) {
            this.items = items;
        }

        public void updateSelection(int position, int count, int mode, int subMode) {
            // A position at or past count clears the highlight.
            selected = position < count ? position : -1;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.editor_list_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            item.setBackgroundResource(items.get(position));
            // mode is checked first: mode 2 shows blend names, subMode 1 shows file names, and
            // otherwise position 0 reads None and position n reads FX n, so position 3 reads FX 3.
            item.setText(mode == 2 ? BLEND_NAMES[position] : subMode == 1 ? downloadedEffects.get(position).getName()
                    : position == 0 ? "None" : "FX " + position);
            // The selected row is fully opaque and the others are dimmed to 0.6.
            item.setAlpha(position == selected ? 1f : 0.6f);
            // Rows are recycled, so the tag and the listener are set again on every bind.
            item.setTag(position);
            item.setOnClickListener(new ClipItemClickListener(this, videoContainer));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class SoundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Vid_Anim_VideoEditorActivity activity = Vid_Anim_VideoEditorActivity.this;
        public final Context context = Vid_Anim_VideoEditorActivity.this;
        public ArrayList<ClipInfo> items = new ArrayList<>();
        public int selectedPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.editor_sound_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.sound_name)).setText(items.get(position).name);
            TextView play = holder.itemView.findViewById(R.id.sound_play);
            // The selected row reads Stop and every other row reads Play.
            play.setText(position == selectedPosition ? "Stop" : "Play");
            play.setTag(position);
            play.setOnClickListener(new MusicItemClickListener(this));
            View use = holder.itemView.findViewById(R.id.sound_use);
            use.setTag(position);
            use.setOnClickListener(new MusicItemSelectListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Runs ffmpeg with args. After an export it opens the save screen; after a sound was put under
     * the video it plays the result, which the export then starts from.
     */
    public class FFmpegTask extends AsyncTask<Void, Void, Integer> {
        public final Vid_Anim_VideoEditorActivity activity = Vid_Anim_VideoEditorActivity.this;
        public final String[] args;
        /** Whether this task exports, kept from its start: a sound mixed in meanwhile is a task of its own. */
        public final boolean export = exportState == 1;

        public FFmpegTask(String[] args) {
            this.args = args;
        }

        @Override
        public void onPreExecute() {
            // Makes the GlitchFx folder before ffmpeg writes into it.
            new File(getExternalCacheDir(), "GlitchFx").mkdirs();
            // Kept in the shared dialog field, which onPostExecute dismisses.
            dialog = ProgressDialog.show(activity, null, export ? "Exporting..." : "Adding sound...");
            // Only an export, and only when online, replaces AdHelper.adManager and gives it the
            // interstitial id.
            if (export && AdHelper.isNetworkAvailable(activity)) {
                AdHelper.adManager = new m_2(activity);
                AdHelper.adManager.setAdUnitId(AdHelper.interstitialAdUnitId);
                AdHelper.adManager.setAdListener(new DialogDismissTask(activity));
                AdHelper.adManager.a(new f_2(new f_2.a_2()));
            }
        }

        @Override
        public Integer doInBackground(Void... voids) {
            // Runs off the main thread; onPostExecute treats 0 as success and any other code as a
            // failure.
            return FFmpeg.execute(args);
        }

        @Override
        public void onPostExecute(Integer result) {
            // The dialog may already be closed, so it is dismissed only while showing.
            if (dialog.isShowing()) dialog.dismiss();
            if (result != 0) {
                Toast.makeText(activity, "Something wrong", Toast.LENGTH_LONG).show();
            } else if (export) {
                startActivity(new Intent(activity, Vid_Anim_SaveShareActivity.class)
                        .putExtra(Vid_Anim_SaveShareActivity.EXTRA_PATH, outputPath));
            } else {
                // The mix's output, which is the last argument, becomes the working video.
                MediaUtils.lastListPath = args[args.length - 1];
                // reset puts the player back to idle so it can take a new data source.
                mainPlayer.reset();
                try {
                    videoView.setDataSource(MediaUtils.lastListPath);
                } catch (IOException e) {
                    return;
                }
                // Online sounds, sourceType 3, get MusicPreparedStarterLong, and every other
                // source gets MusicPreparedStarter.
                mainPlayer.setOnPreparedListener(sourceType == 3 ? new MusicPreparedStarterLong(this)
                        : new MusicPreparedStarter(this));
                mainPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(activity, selectedEffect));
                mainPlayer.prepareAsync();
            }
            // Reset after a failure, an export or a reloaded mix, so the next task mixes unless an
            // export is asked for again.
            exportState = 0;
        }
    }

    /** Downloads an online sound into OnlineMusic, then previews or selects it as the tap asked. */
    public class DownloadTask extends AsyncTask<Void, Void, Boolean> {
        public final String uri;
        public final SoundListAdapter adapter;
        public final boolean select;

        public DownloadTask(String uri, SoundListAdapter adapter, boolean select) {
            this.uri = uri;
            this.adapter = adapter;
            this.select = select;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Named by the file name guessed from the url, so the same url overwrites its earlier
            // download.
            File sound = new File(getExternalCacheDir(), "OnlineMusic/" + URLUtil.guessFileName(uri, null, null));
            try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(sound)) {
                in.transferTo(out);
                return true;
            } catch (IOException e) {
                // Deletes a partly written file so that a failed download leaves nothing behind.
                sound.delete();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean downloaded) {
            if (!downloaded) {
                // A failed download clears the selection, so no row stays marked.
                adapter.selectedPosition = -1;
                Toast.makeText(adapter.context, "Unable To Download", Toast.LENGTH_SHORT).show();
                return;
            }
            // A throwaway view carries the selected position as its tag, so the listeners that
            // handle a real tap can finish the job.
            View item = new View(adapter.context);
            // The position is read into the tag before selectedPosition is reset to -1.
            item.setTag(adapter.selectedPosition);
            adapter.selectedPosition = -1;
            (select ? new MusicItemSelectListener(adapter) : new MusicItemClickListener(adapter)).onClick(item);
        }
    }
}
