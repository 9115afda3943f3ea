// Stand-in for the download library the app used (obfuscated name kept): the image cache holder; see README.
package c.c.f;

/** Singleton holding the bitmap cache; the downloads here do not read it. */
public class a_2 {

    /** Cache size in entries. */
    public static int b = 20;
    public static a_2 c;

    public final c.c.a.a_2 cache;

    public a_2(c.c.a.a_2 cache) {
        this.cache = cache;
    }
}
