package c.f.b.b;

/**
 * Single callback method that receives a FormError.
 */
public interface c_2 {
    void a(FormError error);
}
