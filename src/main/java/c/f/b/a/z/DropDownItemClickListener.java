package c.f.b.a.z;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks in MaterialAutoCompleteTextView's popup: sets the picked item as the text and closes
 * the popup.
 */
public class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final MaterialAutoCompleteTextView textView;

    public DropDownItemClickListener(MaterialAutoCompleteTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup's adapter is the view's adapter, so position indexes the same item list.
        MaterialAutoCompleteTextView.updateText(textView, parent.getItemAtPosition(position));
        // Dismissed only after the text is set.
        textView.modalListPopup.dismiss();
    }
}
