/*
 * Checks that BitmapDrawableTranscoder wraps an incoming bitmap resource in a drawable over the
 * very same Bitmap, and that building it with null resources fails at once with a fixed message.
 */
package bitmapdrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

@RunWith(RobolectricTestRunner.class)
public class BitmapDrawableTranscoderTest {

    @Test
    public void transcodeGivesDrawableOfSameBitmap() {
        // A 3 by 2 bitmap is enough because only identity is compared.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        Resource<BitmapDrawable> drawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());
        // assertSame rather than equals: the drawable must hold the same Bitmap object, not a
        // copy.
        assertSame(bitmap, drawable.get().getBitmap());
    }

    @Test
    public void nullResourcesIsRefused() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> new BitmapDrawableTranscoder(null));
        // The exception comes from the constructor, before any transcode happens.
        assertEquals("Argument must not be null", e.getMessage());
    }
}
