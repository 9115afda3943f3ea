/*
 * Auto-complete text field that shows its suggestions in its own modal list popup and works with
 * an enclosing TextInputLayout. The constructor reads styled attributes, builds the popup anchored
 * to this view and gives it the view's adapter, and setAdapter keeps that pairing in step. Hint
 * lookup, attach handling and measurement all find the layout by walking the parent chain. When
 * width is bounded, measurement widens the view to fit its widest item plus the layout's end icon.
 */
package c.f.b.a.z;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.edgelighting.borderlight.livewallpaper.infinityboost.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import java.util.Locale;

public class MaterialAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Scratch rect reused to read the popup background's padding during measurement, so onMeasure
     * does not allocate.
     */
    public final Rect tempRect = new Rect();
    public final ListPopupWindow modalListPopup;
    public final AccessibilityManager accessibilityManager;

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        // The context is wrapped with the Material theme overlay before the superclass sees it, so
        // getContext below returns the themed context used for attributes and the popup.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0), attrs, R.attr.autoCompleteTextViewStyle);
        Context context2 = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attrs, com.google.android.material.R.styleable.MaterialAutoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);
        // With inputType "none" the key listener is removed, so keyboard typing is disabled and
        // only picking from the list sets text.
        if (attributes.hasValue(com.google.android.material.R.styleable.MaterialAutoCompleteTextView_android_inputType)) {
            if (attributes.getInt(com.google.android.material.R.styleable.MaterialAutoCompleteTextView_android_inputType, InputType.TYPE_NULL) == InputType.TYPE_NULL) {
                setKeyListener(null);
            }
        }

        ListPopupWindow popup = new ListPopupWindow(context2, null, R.attr.listPopupWindowStyle, 0);
        this.modalListPopup = popup;
        popup.setModal(true);
        popup.setAnchorView(this);
        // Anchored to this view and allowed to overlap the soft keyboard, since the popup needs no
        // input method.
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // The popup gets the same adapter now and in setAdapter, so the two never list different
        // items.
        popup.setAdapter(getAdapter());

        popup.setOnItemClickListener(new DropDownItemClickListener(this));

        this.accessibilityManager = (AccessibilityManager) context2.getSystemService(Context.ACCESSIBILITY_SERVICE);

        attributes.recycle();
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        // Reading getAdapter back after super.setAdapter gives the popup exactly the adapter the
        // superclass stored.
        super.setAdapter(adapter);
        this.modalListPopup.setAdapter(getAdapter());
    }

    public final TextInputLayout findTextInputLayoutAncestor() {
        // Returns the nearest TextInputLayout ancestor, or null when there is none or the view has
        // no parent yet.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    /**
     * While the enclosing layout's hint is enabled, its hint is reported instead of this view's own.
     */
    @Override
    public CharSequence getHint() {
        TextInputLayout textInputLayout = findTextInputLayoutAncestor();
        if (textInputLayout != null && textInputLayout.isHintEnabled()) {
            return textInputLayout.getHint();
        }
        return super.getHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout textInputLayout = findTextInputLayoutAncestor();
        // Applies only when the hint comes from the layout, the view has no hint of its own, and
        // the manufacturer string lowercases to meizu. An empty hint then replaces the null one.
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        if (textInputLayout != null && textInputLayout.isHintEnabled() && super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    public static void updateText(MaterialAutoCompleteTextView view, Object item) {
        // Sets the item's string form with filtering turned off, so choosing an item does not
        // filter the list again.
        view.setText(view.convertSelectionToString(item), false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only an upper-bound spec leads to widening. EXACTLY and UNSPECIFIED keep the superclass
        // measurement.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int measuredWidth = this.getMeasuredWidth();
            ListAdapter adapter = this.getAdapter();
            TextInputLayout textInputLayout = this.findTextInputLayoutAncestor();
            int contentWidth = 0;
            if (adapter != null) {
                if (textInputLayout != null) {
                    // Each item reports its natural width.
                    int itemWidthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                    int itemHeightSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
                    View itemView = null;
                    int itemViewType = 0;
                    ListPopupWindow popup = this.modalListPopup;
                    int selectedPosition;
                    // A hidden popup has no selection, so -1 is used, which the max below clamps
                    // to 0.
                    if (!popup.isShowing()) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = popup.getSelectedItemPosition();
                    }

                    // Measure at most 15 items up to the selected one
                    int end = Math.min(adapter.getCount(), Math.max(0, selectedPosition) + 15);
                    // With 40 items and selection 30, end is min(40, 45) = 40 and the start is 25,
                    // so items 25 to 39 are measured. With 8 items and no selection, end is 8 and
                    // the start is 0.
                    int position = Math.max(0, end - 15);
                    int maxItemWidth = 0;

                    for (; position < end; ++position) {
                        int viewType = adapter.getItemViewType(position);
                        // Views are recycled only between items of the same view type. A type
                        // change drops the old view so that getView builds a fresh one.
                        if (viewType != itemViewType) {
                            itemView = null;
                            itemViewType = viewType;
                        }

                        itemView = adapter.getView(position, itemView, textInputLayout);
                        // An item without params is measured at content size.
                        if (itemView.getLayoutParams() == null) {
                            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        itemView.measure(itemWidthSpec, itemHeightSpec);
                        maxItemWidth = Math.max(maxItemWidth, itemView.getMeasuredWidth());
                    }

                    Drawable background = this.modalListPopup.getBackground();
                    if (background != null) {
                        background.getPadding(this.tempRect);
                        // The popup background's horizontal padding is added so that items are not
                        // clipped inside it.
                        maxItemWidth += this.tempRect.left + this.tempRect.right;
                    }

                    // The end icon view's measured width is added to the widest item.
                    contentWidth = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).getMeasuredWidth() + maxItemWidth;
                }
            }

            // The width is at least the superclass width and grows to fit the content, but never
            // exceeds the spec size. For example, measured 200, content 320 and bound 300 give
            // 300.
            int width = Math.min(Math.max(measuredWidth, contentWidth), MeasureSpec.getSize(widthMeasureSpec));
            this.setMeasuredDimension(width, this.getMeasuredHeight());
        }
    }

    /**
     * With touch exploration on, the popup is shown directly, skipping the superclass path.
     */
    @Override
    public void showDropDown() {
        AccessibilityManager manager = this.accessibilityManager;
        if (manager != null) {
            if (manager.isTouchExplorationEnabled()) {
                this.modalListPopup.show();
                return;
            }
        }

        super.showDropDown();
    }
}
