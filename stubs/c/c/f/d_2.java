// Stand-in for the download library the app used (obfuscated name kept): holds the shared OkHttp client; see README.
package c.c.f;

import okhttp3.OkHttpClient;

public class d_2 {

    /** Client every download uses; a plain OkHttpClient is used while this is null. */
    public static OkHttpClient a;
}
