// Stand-in for the download library the app used (obfuscated name kept): a file download request; see README.
package c.c.b;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import c.c.e.b_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/** Downloads a URL to dirPath/fileName on the library's executor and reports back on the main looper. */
public class d_2<T> {

    private final String url;
    private final String dirPath;
    private final String fileName;

    public d_2(a_2 builder) {
        url = builder.a;
        dirPath = builder.b;
        fileName = builder.c;
    }

    public void e(final b_2 listener) {
        c.c.f.b_2.executor().execute(() -> {
            c.c.d.a_2 error = null;
            try {
                download();
            } catch (c.c.d.a_2 e) {
                error = e;
            } catch (IOException | RuntimeException e) {
                error = new c.c.d.a_2(e);
            }
            final c.c.d.a_2 result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null) {
                    listener.b();
                } else {
                    listener.a(result);
                }
            });
        });
    }

    private void download() throws IOException, c.c.d.a_2 {
        if (url == null) {
            throw new c.c.d.a_2("No URL to download");
        }
        OkHttpClient client = c.c.f.d_2.a != null ? c.c.f.d_2.a : new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new c.c.d.a_2("HTTP " + response.code() + " for " + url);
            }
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, fileName)))) {
                sink.writeAll(response.body().source());
            }
        }
    }

    /** Builder holding the URL, the target folder and the file name. */
    public static class a_2 {

        public final String a;
        public final String b;
        public final String c;

        public a_2(String url, String dirPath, String fileName) {
            a = url;
            b = dirPath;
            c = fileName;
        }
    }
}
