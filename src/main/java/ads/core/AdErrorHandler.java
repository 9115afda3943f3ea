/*
 * Receives the ad load and show errors that adapters report.
 */
package ads.core;

public interface AdErrorHandler {
    void handleError(AdErrorInfo error);
}
