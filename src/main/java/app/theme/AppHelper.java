/*
 * Holds theme color tables and preference key names, plus helpers that open this app's store
 * listing for rating or start a plain-text share of its store link. Each color array holds six
 * ints, made either of three repeated pairs or of two repeated triples. The rating and share
 * helpers catch their launch failures, so a missing handler does not crash the caller.
 */
package app.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

public class AppHelper {
    /**
     * Three repeated pairs, built from int literals and a Color constant rather than from parsed
     * strings like the arrays that follow.
     */
    public static int[] shadowColors ={0xFFFF8000,0xFFFF8000,Color.WHITE,Color.WHITE , 0xFF00562B, 0xFF00562B};
    public static int[] creamColors ={Color.parseColor("#fffffcee"), Color.parseColor("#fffffcee"),Color.parseColor("#fffff0b0"),Color.parseColor("#fffff0b0"),Color.parseColor("#ffe33964"),Color.parseColor("#ffe33964")   };
    public static int[] redPurpleColors ={Color.parseColor("#FFFF1926"), Color.parseColor("#FFFF1926"), Color.parseColor("#FFFF30F6"),Color.parseColor("#FFFF30F6"),Color.parseColor("#FF56F3FF"), Color.parseColor("#FF56F3FF")   };

    public static int[] yellowRedColors ={Color.parseColor("#FF00FDFF"), Color.parseColor("#FF00FDFF"), Color.parseColor("#FFFFEF00"),Color.parseColor("#FFFFEF00"),Color.parseColor("#FFFF1528"), Color.parseColor("#FFFF1528")   };

    /**
     * This array and the next three repeat each value three times instead of twice.
     */
    public static int[] purpleBlueColors ={Color.parseColor("#f324da"), Color.parseColor("#f324da"), (Color.parseColor("#f324da")),Color.parseColor("#3a00ff"),Color.parseColor("#3a00ff"), Color.parseColor("#3a00ff")   };
    public static int[] orangeRedColors ={(Color.parseColor("#ff6600")), (Color.parseColor("#ff6600")), (Color.parseColor("#ff6600")), (Color.parseColor("#ff0737")), (Color.parseColor("#ff0737")),(Color.parseColor("#ff0737"))};
    public static int[] blueColors ={(Color.parseColor("#3e4dfc")), (Color.parseColor("#3e4dfc")), (Color.parseColor("#3e4dfc")), (Color.parseColor("#2eb7fd")), (Color.parseColor("#2eb7fd")), (Color.parseColor("#2eb7fd"))};
  public static int[] pinkColors ={(Color.parseColor("#f400a6")) ,(Color.parseColor("#f400a6")) ,   (Color.parseColor("#f400a6")),    (Color.parseColor("#ff70e6")),
          (Color.parseColor("#ff70e6")),     (Color.parseColor("#ff70e6"))  };
    /**
     * Back to three repeated pairs, as in this array and the next.
     */
    public static int[] pinkBlueColors ={(Color.parseColor("#D16BA5")) , (Color.parseColor("#D16BA5")) ,  (Color.parseColor("#86A8E7")),  (Color.parseColor("#86A8E7")), (Color.parseColor("#5FFBF1")),  (Color.parseColor("#5FFBF1"))  };

    public static int[] blueRedColors ={(Color.parseColor("#2fb4fe")) , (Color.parseColor("#2fb4fe")) , Color.parseColor("#000000"),  Color.parseColor("#000000"), (Color.parseColor("#ff0936")), (Color.parseColor("#ff0936"))  };
    /**
     * SELECTED_BORDER_KEY and THEME_PATH_KEY are key strings kept in one place so that readers and
     * writers of the stored values use the same text.
     */
    public static String SELECTED_BORDER_KEY="selectedBorder";
    public static String THEME_PATH_KEY="theme_path";
    /**
     * Opens the market scheme for this package; if no app can handle it, the
     * ActivityNotFoundException is caught and a long toast is shown instead.
     */
    public static void rateApp(Activity activity) {
        Uri location = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent rateIntent = new Intent(
                Intent.ACTION_VIEW, location);
        try {
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
    public static String TAG="IdentifyActivity";
    /**
     * Sends plain text holding a store link built from this package name; any Exception from
     * building or starting the intent is caught and discarded.
     */
    public static void shareApp(Activity activity) {

        try
        {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            i.setType("text/plain");
            activity.startActivity(i);
        }
        catch(Exception e)
        {
            e.toString();
        }
    }




}
