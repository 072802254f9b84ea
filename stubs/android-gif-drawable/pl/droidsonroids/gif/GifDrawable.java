/*
 * Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable). The served library decodes
 * through a native Android library that cannot load where this app is hosted (Robolectric), so
 * this plain Drawable shows the GIF resource's first frame, decoded by BitmapFactory, without
 * animating it. Only the constructor that the app calls is here.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("not an image: " + res.getResourceName(id));
        }
        return bitmap;
    }
}
