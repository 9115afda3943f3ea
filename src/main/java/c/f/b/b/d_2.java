/*
 * Callback interface with one method taking no arguments and returning nothing.
 */
package c.f.b.b;

public interface d_2 {
    void a();
}
