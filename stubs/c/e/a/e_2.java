// Stand-in for the colour picker library the app used (obfuscated name kept): colour-changed listener; see README.
package c.e.a;

public interface e_2 {

    void a(int color);
}
