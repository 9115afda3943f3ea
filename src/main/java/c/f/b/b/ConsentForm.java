package c.f.b.b;

/**
 * Declares nothing itself; nested a_2 callback receives a FormError.
 */
public interface ConsentForm {

    interface a_2 {
        /**
         * The FormError passed here carries no readable code or message.
         */
        void a(FormError error);
    }
}
