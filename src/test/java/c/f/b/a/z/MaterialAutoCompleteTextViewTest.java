/*
 * Checks measuring and item selection of MaterialAutoCompleteTextView inside a TextInputLayout
 * under a Material theme. The width test measures fields built from lists of short items plus one
 * final item under different width specs. The selection test enables touch exploration and picks
 * from the field's modal list popup.
 */
package c.f.b.a.z;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View.MeasureSpec;
import android.view.accessibility.AccessibilityManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialAutoCompleteTextViewTest {
    /**
     * An at-most cap of 400 px, so measured widths may grow with content but not past 400.
     */
    private static final int AT_MOST_400 = MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Context ctx = new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light);

    /**
     * Builds a fresh layout and field on each call and makes it the activity's content, replacing
     * any earlier one, so each measurement sees only the given adapter.
     */
    private MaterialAutoCompleteTextView field(List<String> items) {
        TextInputLayout layout = new TextInputLayout(ctx);
        MaterialAutoCompleteTextView field = new MaterialAutoCompleteTextView(ctx, null);
        layout.addView(field);
        field.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_1, items));
        activity.setContentView(layout);
        return field;
    }

    private static int width(MaterialAutoCompleteTextView field, int widthSpec) {
        field.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return field.getMeasuredWidth();
    }

    /**
     * Gives shortOnes copies of "ab" followed by last, so last sits at index shortOnes.
     */
    private static List<String> items(int shortOnes, String last) {
        List<String> list = new ArrayList<>(Collections.nCopies(shortOnes, "ab"));
        list.add(last);
        return list;
    }

    @Test
    public void widensToItemsWithinTheAllowedWidth() {
        int shortWidth = width(field(items(2, "ab")), AT_MOST_400);
        String longItem = "an item with a rather long label";
        int longWidth = width(field(items(2, longItem)), AT_MOST_400);
        assertTrue(longWidth > shortWidth);
        assertTrue(longWidth <= 400);
        // only the first 15 items are measured
        assertEquals(shortWidth, width(field(items(15, longItem)), AT_MOST_400));
        // A label fifty times the long text is clamped to the 400 cap, and an EXACTLY spec of 120
        // is kept whatever the content.
        assertEquals(400, width(field(items(2, String.join("", Collections.nCopies(50, longItem)))), AT_MOST_400));
        assertEquals(120, width(field(items(2, longItem)), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY)));
    }

    @Test
    public void pickingFromThePopupSetsTextAndCloses() {
        shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).setTouchExplorationEnabled(true);
        MaterialAutoCompleteTextView field = field(items(2, "third"));
        field.showDropDown();
        assertTrue(field.modalListPopup.isShowing());
        field.modalListPopup.performItemClick(2);
        assertEquals("third", field.getText().toString());
        assertFalse(field.modalListPopup.isShowing());
    }
}
