package c.f.b.b;

/**
 * Single callback method that receives an f_2 error value.
 */
public interface c_2 {
    void a(f_2 error);
}
