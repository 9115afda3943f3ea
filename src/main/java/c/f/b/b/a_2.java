/*
 * Plain holder of one public mutable boolean field, with no methods.
 */
package c.f.b.b;

public class a_2 {
    public boolean a;
}
