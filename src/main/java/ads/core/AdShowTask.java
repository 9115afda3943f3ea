/*
 * Runnable that shows the adapter's current showable in the given activity; adapter.showable must
 * be set before run, or run throws a NullPointerException.
 */
package ads.core;

import android.app.Activity;

public class AdShowTask implements Runnable{
    public final AdAdapter adapter;
    public final Activity activity;
    public AdShowTask(AdAdapter adapter,Activity activity){
        this.adapter=adapter;
        this.activity=activity;
    }
    @Override
    public void run() {
        adapter.showable.show(activity);
    }
}
