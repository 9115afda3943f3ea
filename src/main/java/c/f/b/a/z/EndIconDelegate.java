package c.f.b.a.z;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End-icon behaviour of a TextInputLayout; initialize() sets the icon up.
 */
public abstract class EndIconDelegate {
    public TextInputLayout textInputLayout;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /**
     * Runs against the textInputLayout given at construction.
     */
    public abstract void initialize();
}
