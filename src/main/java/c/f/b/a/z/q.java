package c.f.b.a.z;

import com.google.android.material.textfield.TextInputLayout;

public class q extends m {
    public q(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Removes the end icon entirely: no click handler, image or description.
     */
    @Override
    public void a() {
        this.a.setEndIconOnClickListener(null);
        this.a.setEndIconDrawable(null);
        this.a.setEndIconContentDescription(null);
    }
}
