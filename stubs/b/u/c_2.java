// Stand-in for the colour picker library the app used (obfuscated name kept): the wheel renderer factory; see README.
package b.u;

public class c_2 {

    /** Returns the wheel renderer; there is only one wheel style, so {@code type} is ignored. */
    public static c.e.a.d_2 n(int type) {
        return new c.e.a.d_2();
    }
}
