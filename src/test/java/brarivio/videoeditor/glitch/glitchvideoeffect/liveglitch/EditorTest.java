/*
 * Drives the video editor end to end against the generated sample video: effects and tints,
 * portrait sizing, opacity and blend, the FX time range, bundled and online sounds, the effect
 * store, and FFmpeg exports that either open the save screen or fail with a toast. Each test opens
 * the editor and waits for its main player to play. Helpers click views and idle the looper, fire
 * the player's size callback by hand, and read which resource the effect overlay was made from.
 * State is read from, and sometimes written to, the activity's fields directly.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.waynell.videorangeslider.RangeSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.media.MediaUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest extends AppTestBase {
    Vid_Anim_VideoEditorActivity editor;

    @Before
    public void openVideo() throws Exception {
        // The sample video's path goes into lastListPath before the build, which is where the
        // editor is expected to find its input.
        MediaUtils.lastListPath = video().getPath();
        editor = Robolectric.buildActivity(Vid_Anim_VideoEditorActivity.class).setup().get();
        waitFor(() -> editor.mainPlayer.isPlaying());
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // 100 ms of looper time lets work posted by the click handler finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void reportSize(int width, int height) {
        // The size callback is fired by hand: the listener the editor set is read from the
        // player's private field and called with the given size.
        MediaPlayer.OnVideoSizeChangedListener size =
                ReflectionHelpers.getField(editor.mainPlayer, "mOnVideoSizeChangedListener");
        size.onVideoSizeChanged(editor.mainPlayer, width, height);
    }

    int effectImage() {
        // Returns the resource id the overlay drawable was created from; it is transparent when no
        // tint is applied.
        return shadowOf(editor.effectOverlay.getDrawable()).getCreatedFromResId();
    }

    void clickItem(int list, int position, int view) {
        RecyclerView items = editor.findViewById(list);
        // Scrolling first makes sure a view holder exists for positions off screen, such as 8,
        // before it is looked up.
        items.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        items.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void overlayAndTintEffectsAreAppliedAndNoneRemovesBoth() {
        // Position 1 is an overlay effect: it sets state 1 and plays a non-empty video file in
        // overlayView.
        clickItem(R.id.effect_list, 1, R.id.effect_list_item);
        assertEquals(1, editor.state);
        assertEquals(View.VISIBLE, editor.overlayView.getVisibility());
        assertEquals(Vid_Anim_VideoEditorActivity.overlayPath, shadowOf(editor.overlayView).getVideoPath());
        assertTrue(new File(Vid_Anim_VideoEditorActivity.overlayPath).length() > 0);
        // Position 8 is a tint, shown as an image rather than an overlay clip.
        clickItem(R.id.effect_list, 8, R.id.effect_list_item);
        assertEquals(R.drawable.fx_tint2, effectImage());
        // Position 0 clears both kinds of effect, hides the panel and deletes the overlay file.
        clickItem(R.id.effect_list, 0, R.id.effect_list_item);
        assertEquals(0, editor.state);
        assertEquals(View.INVISIBLE, editor.overlayView.getVisibility());
        assertEquals(View.GONE, editor.panel.getVisibility());
        assertEquals(android.R.color.transparent, effectImage());
        assertFalse(new File(Vid_Anim_VideoEditorActivity.overlayPath).exists());
    }

    @Test
    public void aPortraitVideoFitsTheScreen() {
        // A portrait 270 by 480 size, taller than it is wide.
        reportSize(270, 480);
        shadowOf(getMainLooper()).idle();
        View screen = (View) editor.videoContainer.getParent();
        // The box keeps its requested height, stays inside its parent, and has an aspect of
        // 270/480 = 0.5625 within 0.01.
        assertEquals(editor.videoContainer.getLayoutParams().height, editor.videoContainer.getHeight());
        assertTrue(editor.videoContainer.getTop() >= 0 && editor.videoContainer.getBottom() <= screen.getHeight());
        assertEquals(270 / 480f, editor.videoContainer.getWidth() / (float) editor.videoContainer.getHeight(), 0.01);
    }

    @Test
    public void opacityAndBlendModeSetTheLayerPaint() {
        // The blend tab reuses effect_list, so position 1 here selects the overlay blend mode, not
        // an effect.
        click(R.id.tab_blend_label);
        clickItem(R.id.effect_list, 1, R.id.effect_list_item);
        assertEquals("overlay", editor.blendModeName);
        assertEquals(View.VISIBLE, editor.panel.getVisibility());
        ((SeekBar) editor.findViewById(R.id.opacity_seek)).setProgress(64);
        // Progress 64 gives alpha 191 and the label 50% while overlay is chosen, but after
        // switching to normal the alpha reads 64, so the paint's alpha depends on the blend mode
        // as well as the slider.
        assertEquals(191, editor.layerPaint.getAlpha());
        assertEquals("50%", editor.opacityLabel.getText().toString());
        // Overlay installs an Xfermode on the layer paint, and normal removes it.
        assertNotNull(editor.layerPaint.getXfermode());
        clickItem(R.id.effect_list, 4, R.id.effect_list_item);
        assertEquals("normal", editor.blendModeName);
        assertEquals(64, editor.layerPaint.getAlpha());
        assertNull(editor.layerPaint.getXfermode());
    }

    @Test
    public void theFxRangeFollowsTheSliderAndItsResetRestoresTheWholeClip() {
        click(R.id.btn_fx_range);
        assertTrue(editor.playbackControl.shown);
        // The range popup is 320 dp wide, converted to pixels by the display density.
        assertEquals(Math.round(320 * editor.getResources().getDisplayMetrics().density),
                editor.playbackControl.popup.getWidth());
        View range = editor.playbackControl.popup.getContentView();
        ((RangeSlider) range.findViewById(R.id.range_slider)).setRangeIndex(1, 4);
        // Indices 1 and 4 give 2 s and 8 s of the 10 s clip, so each slider step is 2 s.
        assertEquals(2, editor.startTime);
        assertEquals(8, editor.endTime);
        assertEquals("FX Start time-00:02       FX End Time-00:08",
                ((TextView) range.findViewById(R.id.fx_from)).getText().toString());
        // Reset hides the popup and restores the full range from 0 to 10 s.
        range.findViewById(R.id.range_reset).performClick();
        assertFalse(editor.playbackControl.shown);
        assertEquals(0, editor.startTime);
        assertEquals(10, editor.endTime);
    }

    @Test
    public void aBundledSoundIsPreviewedThenSelectedUnderTheVideoKeepingTheTint() throws Exception {
        // The tint is applied first so the test can check that changing the sound keeps it.
        clickItem(R.id.effect_list, 8, R.id.effect_list_item);
        click(R.id.tab_sound_label);
        click(R.id.sound_bundled_label);
        // Sound 1 is previewed first; previewing sound 0 must release that first player, leaving
        // it in END.
        clickItem(R.id.sound_list, 1, R.id.sound_play);
        MediaPlayer first = editor.previewPlayer;
        clickItem(R.id.sound_list, 0, R.id.sound_play);
        assertTrue(editor.previewPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = editor.previewPlayer;
        // Using a sound also releases the current preview player and selects the file named after
        // the sound's raw resource id.
        clickItem(R.id.sound_list, 0, R.id.sound_use);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertTrue(editor.selectedSource.endsWith("sound_" + R.raw.sound_440 + ".mp3"));
        // Once the sound is in, lastListPath names a file containing VID_sound_, and the main
        // player plays again.
        waitFor(() -> MediaUtils.lastListPath.contains("VID_sound_"));
        waitFor(() -> editor.mainPlayer.isPlaying());
        reportSize(270, 480);
        assertEquals(R.drawable.fx_tint2, effectImage());
        // Stop halts only the preview, and the main video keeps playing.
        click(R.id.btn_stop);
        assertFalse(editor.previewPlayer.isPlaying());
        assertTrue(editor.mainPlayer.isPlaying());
    }

    @Test
    public void aSoundUsedWhileAnExportRunsLeavesTheExportToTheSaveScreen() throws Exception {
        clickItem(R.id.effect_list, 1, R.id.effect_list_item);
        click(R.id.tab_sound_label);
        click(R.id.sound_bundled_label);
        reportSize(320, 180);
        RecyclerView sounds = editor.findViewById(R.id.sound_list);
        // The export starts without idling, so the sound is chosen while the export is still
        // running.
        editor.findViewById(R.id.btn_export).performClick();
        String exported = editor.outputPath;
        sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sound_use).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The save screen gets the path of the export that was already running, captured before
        // the sound was used.
        assertEquals(exported, shadowOf(editor).getNextStartedActivity().getStringExtra(Vid_Anim_SaveShareActivity.EXTRA_PATH));
        assertTrue(new File(exported).length() > 0);
    }

    @Test
    public void anOnlineSoundDownloadsBeforeItIsSelectedAndTheMixIsExported() throws Exception {
        // A one-item online list on the local server; deleting the cached copy makes the download
        // actually happen.
        Vid_Anim_VideoEditorActivity.onlineSounds = new ArrayList<>(List.of("http://localhost:8765/files/sound_660.mp3"));
        File cached = new File(editor.getExternalCacheDir(), "OnlineMusic/sound_660.mp3");
        cached.delete();
        click(R.id.tab_sound_label);
        click(R.id.sound_online_label);
        clickItem(R.id.sound_list, 0, R.id.sound_use);
        // The sound is selected only after the download lands in OnlineMusic under the external
        // cache.
        waitFor(() -> cached.getPath().equals(editor.selectedSource));
        // A length equal to the served raw file shows the whole body was written.
        assertEquals(new File("src/main/res/raw/sound_660.mp3").length(), cached.length());
        waitFor(() -> MediaUtils.lastListPath.contains("VID_sound_"));
        reportSize(320, 180);
        clickItem(R.id.effect_list, 1, R.id.effect_list_item);
        click(R.id.btn_export);
        // The third FFmpeg argument must be the mixed file that lastListPath now names.
        assertEquals(MediaUtils.lastListPath, editor.ffmpegArgs[2]);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
    }

    @Test
    public void exportBlendsTheOverlayWithFfmpegAndOpensTheSaveScreen() throws Exception {
        // A landscape 320 by 180 size, matching the sample video.
        reportSize(320, 180);
        clickItem(R.id.effect_list, 1, R.id.effect_list_item);
        click(R.id.tab_blend_label);
        clickItem(R.id.effect_list, 4, R.id.effect_list_item);
        ((SeekBar) editor.findViewById(R.id.opacity_seek)).setProgress(51);
        // Blend position 4 is normal; the opacity is read after the slider moves and must not
        // change during export.
        double opacity = editor.opacity;
        // Setting the fields directly gives a 2 to 8 s range, which shows up in the filter as
        // between(t,2,8).
        editor.startTime = 2;
        editor.endTime = 8;
        click(R.id.btn_export);
        assertEquals(opacity, editor.opacity, 0);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(Vid_Anim_SaveShareActivity.class.getName(), save.getComponent().getClassName());
        assertTrue(new File(save.getStringExtra(Vid_Anim_SaveShareActivity.EXTRA_PATH)).length() > 0);
        // all_opacity receives 1 minus the editor's opacity, applied only between 2 and 8 s.
        assertTrue(String.join(" ", editor.ffmpegArgs).contains("between(t,2,8)':shortest=1:all_opacity=" + (1 - opacity)));
        // ProcessBuilder needs ffprobe on the PATH; the output must keep the 16:9 shape of the 320
        // by 180 source.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=display_aspect_ratio",
                "-of", "csv=p=0", save.getStringExtra(Vid_Anim_SaveShareActivity.EXTRA_PATH)).start();
        assertEquals("16:9", new String(probe.getInputStream().readAllBytes()).trim());
    }

    @Test
    public void anEffectDownloadedInTheStoreIsAppliedFromTheDownloadedListAndExported() throws Exception {
        Vid_Anim_EffectStore.effectUrls = new ArrayList<>(List.of("http://localhost:8765/files/glitch4.mp4"));
        click(R.id.btn_store);
        RecyclerView store = started(Vid_Anim_EffectStore.class).findViewById(R.id.fx_downloader);
        shadowOf(getMainLooper()).idle();
        // Clicking the title starts the download, and the item leaves the store list when it
        // finishes, so the wait is for an empty adapter.
        store.getChildAt(0).findViewById(R.id.title).performClick();
        waitFor(() -> store.getAdapter().getItemCount() == 0);
        click(R.id.tab_downloaded);
        assertEquals(1, editor.effectListView.getItemCount());
        clickItem(R.id.effect_list, 0, R.id.effect_list_item);
        // mismatch returns -1 only when the two files are byte for byte equal, so applying the
        // effect leaves SEGMENT_NAME identical to the download.
        assertEquals(-1, Files.mismatch(new File(editor.getExternalCacheDir(), "glitch4.mp4").toPath(),
                new File(editor.getExternalCacheDir(), Vid_Anim_VideoEditorActivity.SEGMENT_NAME).toPath()));
        reportSize(320, 180);
        click(R.id.btn_export);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertTrue(new File(editor.outputPath).length() > 0);
    }

    @Test
    public void aFailedExportStaysInTheEditor() throws Exception {
        // Without the segment file the FFmpeg export cannot succeed.
        new File(editor.getExternalCacheDir(), Vid_Anim_VideoEditorActivity.SEGMENT_NAME).delete();
        click(R.id.btn_export);
        waitFor(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        // exportState is back to 0 and no screen was started, so the editor stays open after the
        // toast.
        assertEquals(0, editor.exportState);
        assertNull(shadowOf(editor).peekNextStartedActivity());
    }
}
