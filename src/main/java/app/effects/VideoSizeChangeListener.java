/*
 * Resizes the editor's video container to the video's aspect ratio once the player reports the
 * size, then shows the overlay effect chosen by position. Width and height are stored on the
 * activity first. The portrait, landscape and square branches differ in how the container and the
 * scale types are set. Each branch sets the overlay image and records selectedEffect.
 */
package app.effects;

import videoscale.VideoScaleType;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener
{
    public final Vid_Anim_VideoEditorActivity activity;
    public final int position;

    public VideoSizeChangeListener(Vid_Anim_VideoEditorActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
    {
        this.activity.videoHeight = height;
        this.activity.videoWidth = width;
        float videoProportion;
        int screenWidth;
        int screenHeight;
        float screenProportion;
        // For a portrait video the container takes the full screen height. Its width is the screen
        // height times the ratio, so 720x1280 on a 1080x1920 screen gives 0.5625 * 1920 = 1080 px.
        if(this.activity.videoWidth < this.activity.videoHeight)
        {
            videoProportion = (float) this.activity.videoWidth / (float) this.activity.videoHeight;
            screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
            screenProportion = (float) screenWidth / (float) screenHeight;
            Log.e("verticalProportion=", videoProportion + " " + screenProportion);
            ViewGroup.LayoutParams lp = this.activity.videoContainer.getLayoutParams();
            // In this branch the same LayoutParams object is applied to both videoView and
            // videoContainer, so both get the computed size.
            lp.width = (int) (screenHeight * videoProportion);
            lp.height = screenHeight;
            this.activity.videoView.setLayoutParams(lp);
            this.activity.videoView.setScalableType(VideoScaleType.FIT_XY);
            this.activity.videoView.invalidate();
            this.activity.videoContainer.setLayoutParams(lp);
        }
        else if(this.activity.videoWidth > this.activity.videoHeight)
        {
            videoProportion = (float) this.activity.videoWidth / (float) this.activity.videoHeight;
            screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
            screenProportion = (float) screenWidth / (float) screenHeight;
            Log.e("horizontalProportion=", videoProportion + " " + screenProportion);
            ViewGroup.LayoutParams lp = this.activity.videoContainer.getLayoutParams();
            // A landscape video wider than the screen's ratio fills the width: 1920x1080 (1.778)
            // on a 1080x1920 screen (0.5625) gives 1080 by 1080 / 1.778 = 607 px. Otherwise the
            // video fills the height: 4:3 video on a 2560x1440 screen gives 1.333 * 1440 = 1920 by
            // 1440.
            if(videoProportion > screenProportion)
            {
                lp.width = screenWidth;
                lp.height = (int) (screenWidth / videoProportion);
            }
            else
            {
                lp.width = (int) (videoProportion * screenHeight);
                lp.height = screenHeight;
            }
            this.activity.videoView.setScalableType(VideoScaleType.FIT_CENTER);
            this.activity.videoView.invalidate();
            this.activity.videoContainer.setLayoutParams(lp);
        }
        else
        {
            if(this.activity.videoWidth == this.activity.videoHeight)
            {
                this.activity.effectOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
                this.activity.videoView.setScalableType(VideoScaleType.FIT_CENTER);
                this.activity.videoView.invalidate();
            }
            this.activity.effectOverlay.setImageResource(this.activity.effectResources.get(position));
            this.activity.selectedEffect = position;
            return;
        }

        // Shared tail for the portrait and landscape branches; position indexes effectResources,
        // so it must be a valid index into that list.
        this.activity.effectOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        this.activity.effectOverlay.setImageResource(this.activity.effectResources.get(position));
        this.activity.selectedEffect = position;
    }
}
