/*
 * Called with the FormError when a consent form fails to load.
 */
package c.f.b.b;

public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
}
