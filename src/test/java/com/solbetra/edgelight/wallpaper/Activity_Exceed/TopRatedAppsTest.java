/*
 * Checks the top-rated apps screen against the static RecordList.items. Four records give a
 * three-column grid of four items with the no-data text hidden, and a tap on an item opens its
 * market link. With no records only the no-data text shows and the grid is left without an
 * adapter.
 */
package com.solbetra.edgelight.wallpaper.Activity_Exceed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Record;
import app.data.RecordList;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopRatedAppsTest {

    @Before
    public void setUp() {
        // A new empty list per test keeps records from other tests out of the item count.
        RecordList.items = new ArrayList<>();
    }

    @Test
    public void gridShowsTheAppsAndATapOpensTheAppLink() {
        for (int i = 0; i < 4; i++) {
            // Each record's link ends in its own index, so the intent checked later identifies
            // which item was tapped.
            RecordList.items.add(new Record("App" + i, "", "market://details?id=app" + i, ""));
        }
        TopRatedApps activity = Robolectric.buildActivity(TopRatedApps.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mRecyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.mNodata).getVisibility());
        // The grid is measured and laid out at a fixed 900 by 1600 so view holders exist for
        // findViewHolderForAdapterPosition to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("App1", ((TextView) item.findViewById(R.id.mAppName)).getText().toString());
        item.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=app1", open.getDataString());
    }

    @Test
    public void withoutAppsOnlyTheNoDataTextShows() {
        TopRatedApps activity = Robolectric.buildActivity(TopRatedApps.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mNodata).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter());
    }
}
