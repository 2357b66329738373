// Stand-in for ScalableVideoView of the scalable-video-view library (served only by JCenter).
package videoscale;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A TextureView that shows its MediaPlayer's picture, stretched or fitted to the view.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public MediaPlayer mediaPlayer;
    public VideoScaleType scaleType = VideoScaleType.FIT_XY;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Opens path in the player (created on first use), drawing into this view once its texture is there. */
    public void setDataSource(String path) throws IOException {
        // The library resets an existing player before opening a new path; this stub reuses it as
        // it is.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(path);
        if (isAvailable()) mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
    }

    /** FIT_XY fills the view; FIT_CENTER keeps the video's aspect ratio, centred in the view. */
    public void setScalableType(VideoScaleType type) {
        scaleType = type;
        Matrix matrix = new Matrix();
        // The library rescales when the player reports the video's size; this stub does not, so
        // FIT_CENTER stays stretched until a later call.
        if (type == VideoScaleType.FIT_CENTER && mediaPlayer != null) {
            // The texture is stretched to the view, so shrink the side that got stretched more.
            float sx = (float) mediaPlayer.getVideoWidth() * getHeight();
            float sy = (float) mediaPlayer.getVideoHeight() * getWidth();
            float max = Math.max(sx, sy);
            if (max > 0) matrix.setScale(sx / max, sy / max, getWidth() / 2f, getHeight() / 2f);
        }
        setTransform(matrix);
    }

    /** Scales again for the view's new size. */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        setScalableType(scaleType);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
