/*
 * Builds and starts the ffmpeg export that blends the glitch overlay onto the base video when the
 * export control is clicked. Every input comes from public fields on the editor activity: video
 * size, crop mode, rotation, blend mode, opacity and the start/end range that other listeners in
 * this package set. The click marks export as started and names a timestamped output file in the
 * external cache. It then writes a concat list of overlay segments and picks one of ten filter
 * graphs by orientation and size. Finally it stores the argument array back on the editor and
 * hands it to the editor's FFmpegTask.
 */
package app.effects;

import app.media.MediaUtils;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportClickListener implements View.OnClickListener {
    /**
     * Editor activity whose public fields supply every export input and receive exportState,
     * outputPath, segmentPaths and ffmpegArgs.
     */
    public final Vid_Anim_VideoEditorActivity editor;

    public ExportClickListener(Vid_Anim_VideoEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public void onClick(View view) {
        // RangeResetCallback resets the chosen range only while exportState is 0, so once this is
        // 1 a tooltip hiding during export leaves startTime and endTime as the user set them.
        editor.exportState = 1;
        editor.playbackControl.hide();
        // The timestamp has one-second resolution, so two exports in the same second get the same
        // name, and the -y flag below lets the second overwrite the first.
        editor.outputPath = editor.getExternalCacheDir() + "/GlitchFx/VID_" +
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date().getTime()) + ".mp4";

        // segmentPaths has one slot per whole second of video, or 500 when the duration is under a
        // second (see PlayerPreparedRunnable). Filling every slot with the same segment name makes
        // the concat list repeat that segment once per slot.
        for (int i = 0; i < editor.segmentPaths.length; i++) {
            editor.segmentPaths[i] = Vid_Anim_VideoEditorActivity.SEGMENT_NAME;
        }

        // The returned path becomes the second ffmpeg input. Because -safe 0 and -f concat sit
        // just before its -i, they apply only to that input, so it is read as a concat list while
        // the first input, MediaUtils.lastListPath, is opened without them.
        String segmentListPath = MediaUtils.writeListFile(editor, editor.segmentPaths);

        // Mode 4 blends at the inverted opacity; for example, 0.3 becomes 0.7.
        double opacity = editor.opacity;
        // Only mode 4 replaces the value; every other mode passes editor.opacity, as set by
        // OpacitySeekBarListener, straight into all_opacity.
        if (editor.blendModeIndex == 4) {
            try {
                opacity = 1.0 - editor.opacity;
                Log.e("start & end", editor.startTime + "  " + editor.endTime + "  " + opacity);
            } catch (Exception e) {
                opacity = 0.5;
            }
        }

        // Only portrait videos use a crop. The landscape and square graphs never include
        // cropExpression, and portrait combinations not matched below leave it empty, so no crop
        // filter is added.
        String cropExpression = "";

        // The ffmpeg blend command depends on the video's orientation and size
        if (editor.videoWidth < editor.videoHeight) {
            if (editor.cropMode == 0 && editor.rotation != 6 && editor.rotation < 24) {
                cropExpression = "crop=720:720,";
            } else if (editor.cropMode == 1) {
                if (editor.rotation == 2) {
                    cropExpression = "crop=500:500,";
                } else {
                    cropExpression = "crop=720:720,";
                }
            } else if (editor.cropMode == 2) {
                if (editor.rotation == 0) {
                    cropExpression = "crop=540:540,";
                } else {
                    cropExpression = "crop=720:720,";
                }
            } else if (editor.cropMode == 3) {
                if (editor.rotation == 9 || editor.rotation == 10 || editor.rotation == 7) {
                    cropExpression = "crop=360:360,";
                } else if (editor.rotation == 5 || editor.rotation == 8 || editor.rotation == 11) {
                    cropExpression = "crop=270:270,";
                } else {
                    cropExpression = "crop=720:720,";
                }
            } else if (editor.cropMode == 4) {
                cropExpression = "crop=720:720,";
            }

            // The first three portrait cases keep the video's own size, scaling the overlay to it
            // and setting a 9/16 display aspect on both streams. Any other size, including exactly
            // 360 wide or 640 high, falls to the last case; a 1080x1920 video also takes that
            // path.
            if (editor.videoHeight < 640 && editor.videoWidth < 360) {
                // [0:v] is the base and [1:v] the overlay. blend mixes them only while t is
                // between startTime and endTime, and shortest=1 ends the output with the shorter
                // stream. -map 0:a? copies the base's audio when there is one and skips it
                // otherwise.
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=9/16" + editor.darSuffix + "[base];[1:v]" + cropExpression + "scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=9/16" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else if (editor.videoHeight < 640 && editor.videoWidth > 360) {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=9/16" + editor.darSuffix + "[base];[1:v]" + cropExpression + "scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=9/16" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else if (editor.videoHeight > 640 && editor.videoWidth < 360) {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=9/16" + editor.darSuffix + "[base];[1:v]" + cropExpression + "scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=9/16" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else {
                // Both streams are forced to 360x640 whatever the source size, and the crop, when
                // set, is applied to the overlay before that scale.
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]scale=360x640" + editor.darSuffix + "[base];[1:v]" + cropExpression + "scale=360x640" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            }
        } else if (editor.videoWidth > editor.videoHeight) {
            // Landscape repeats the portrait size tests with 640 and 360 swapped and a 16/9
            // aspect, but never crops. A 1920x1080 video fails all three tests, so both streams
            // are scaled to 640x360.
            if (editor.videoWidth < 640 && editor.videoHeight < 360) {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=16/9" + editor.darSuffix + "[base];[1:v]scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=16/9" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else if (editor.videoWidth < 640 && editor.videoHeight > 360) {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=16/9" + editor.darSuffix + "[base];[1:v]scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=16/9" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else if (editor.videoWidth > 640 && editor.videoHeight < 360) {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=16/9" + editor.darSuffix + "[base];[1:v]scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=16/9" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]scale=640x360" + editor.darSuffix + "[base];[1:v]scale=640x360" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            }
        } else if (editor.videoWidth == editor.videoHeight) {
            // Square videos up to 720 keep their size with a 1:1 aspect; larger ones, such as
            // 1080x1080, are scaled to 720x720.
            if (editor.videoHeight <= 720) {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]setdar=1:1" + editor.darSuffix + "[base];[1:v]scale=" + editor.videoWidth + "x" + editor.videoHeight + ",setdar=1:1" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            } else {
                editor.ffmpegArgs = new String[]{"-y", "-i", MediaUtils.lastListPath, "-safe", "0",
                        "-f", "concat", "-i", segmentListPath, "-filter_complex", "[0:v]scale=720x720,setdar=1:1" + editor.darSuffix + "[base];[1:v]scale=720x720,setdar=1:1" + editor.darSuffix + "[ovr];[base][ovr]blend=all_mode='" + editor.blendModeName + "':enable='between(t," + editor.startTime + "," + editor.endTime + ")':shortest=1:all_opacity=" + opacity + editor.overlayLabel + "[v]", "-map", "[v]", "-map", "0:a?", "-b:v", "1M", "-c:v", "libx264", "-threads", "5", "-strict", "-2", "-preset", "ultrafast", "-crf", "24", "-vcodec", "mpeg4", "-c:a", "copy", editor.outputPath};
            }
        }

        if (editor.ffmpegArgs.length != 0) {
            // FFmpegTask is an inner class of the editor, so it is created through the editor
            // instance.
            editor.new FFmpegTask(editor.ffmpegArgs).execute();
        } else {
            Toast.makeText(editor, "Something wrong", Toast.LENGTH_LONG).show();
        }
    }
}
