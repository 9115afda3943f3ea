// Stand-in for the download library the app used (obfuscated name kept): library init and download executor; see README.
package c.c.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    private static ExecutorService executor;

    /** Initialises the library: creates the download executor if not yet made. */
    public static void a() {
        executor();
    }

    /** The single thread downloads run on, created on first use. */
    public static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
