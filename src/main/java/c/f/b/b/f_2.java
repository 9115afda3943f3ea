package c.f.b.b;

public class f_2 {
    /**
     * Stores neither argument, so code and description cannot be read back.
     */
    public f_2(int errorCode, String description) {
    }
}
