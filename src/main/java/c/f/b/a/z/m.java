package c.f.b.a.z;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End-icon behaviour of a TextInputLayout; a() sets the icon up.
 */
public abstract class m {
    public TextInputLayout a;

    public m(TextInputLayout textInputLayout) {
        this.a = textInputLayout;
    }

    public abstract void a();
}
