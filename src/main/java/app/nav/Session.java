/*
 * Process-wide navigation state: an index that starts at -1, plus the current Activity.
 */
package app.nav;

import android.app.Activity;

public class Session {
    public static int currentIndex = -1;
    public static Activity currentActivity;
}
