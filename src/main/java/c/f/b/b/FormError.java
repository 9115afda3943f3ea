/*
 * Error type built from a code and a description; it stores neither.
 */
package c.f.b.b;

public class FormError {
    public FormError(int errorCode, String description) {
    }
}
