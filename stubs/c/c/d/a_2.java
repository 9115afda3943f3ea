// Stand-in for the download library the app used (obfuscated name kept): the download error; see README.
package c.c.d;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
