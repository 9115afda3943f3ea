// Stand-in for the Unity Ads SDK class of this name: no network, see README.
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

public class Utilities {
    public static void runOnUiThread(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
