// Stand-in for the download library the app used (obfuscated name kept): in-memory bitmap cache; see README.
package c.c.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Bitmap cache holding at most {@code size} entries. */
public class a_2 extends LruCache<String, Bitmap> {

    public a_2(int size) {
        super(size);
    }
}
