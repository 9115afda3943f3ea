package c.f.b.b;

/**
 * Declares nothing itself; nested a_2 callback receives an f_2 error.
 */
public interface b_2 {

    interface a_2 {
        void a(f_2 error);
    }
}
