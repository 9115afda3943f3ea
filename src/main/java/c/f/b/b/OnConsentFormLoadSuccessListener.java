package c.f.b.b;

/**
 * Called when a consent form loads, with the loaded form.
 */
public interface OnConsentFormLoadSuccessListener {
    /**
     * ConsentForm declares no methods, so this form offers nothing to call.
     */
    void onConsentFormLoadSuccess(ConsentForm form);
}
