package bitmapdrawable;

import load.TranscodeOptions;

import engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import bitmap.LazyBitmapDrawableResource;

import util.VolleyHelper;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources) {
        // Resources is checked here so that transcode never has to handle a null value.
        VolleyHelper.requireNonNull(resources, "Argument must not be null");
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, TranscodeOptions options) {
        // Returns a resource that pairs the given bitmap resource with the stored Resources.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
