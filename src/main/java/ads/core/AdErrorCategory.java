/*
 * Kinds of ad error: raised while loading or while showing.
 */
package ads.core;

public enum AdErrorCategory {
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR
}
