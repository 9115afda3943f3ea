/*
 * One ad error: its message, arguments, category, numeric code and domain.
 */
package ads.core;

public interface AdErrorInfo {
    String getDescription();

    Object[] getErrorArguments();

    Enum<?> getErrorCategory();

    int getCode();

    String getDomain();
}
