package c.f.b.a.z;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks in p's popup: sets the picked item as the text and closes the popup.
 */
public class o implements AdapterView.OnItemClickListener {
    public final p a;

    public o(p view) {
        this.a = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        p.a(a, parent.getItemAtPosition(position));
        a.d.dismiss();
    }
}
