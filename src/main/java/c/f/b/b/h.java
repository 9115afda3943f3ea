package c.f.b.b;

/**
 * Called when a consent form loads, with the form as b_2.
 */
public interface h {
    void onConsentFormLoadSuccess(b_2 form);
}
