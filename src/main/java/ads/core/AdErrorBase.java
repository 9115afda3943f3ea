/*
 * Carries an ad error as a category enum, an optional description and format arguments, all read
 * back through the AdErrorInfo getters. Its domain is null unless a subclass overrides getDomain.
 */
package ads.core;

public class AdErrorBase implements AdErrorInfo {
    private Enum _errorCategory;
    public String _description;
    public Object[] _errorArguments;
    public AdErrorBase(Enum<?> category, String description, Object... args){
        _errorCategory = category;
        _description = description;
        // The varargs array is stored by reference, so a caller that passes an array directly
        // shares it with this error.
        _errorArguments = args;
    }
    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public Object[] getErrorArguments(){
        return _errorArguments;
    }
    @Override
    public Enum<?> getErrorCategory(){
        return _errorCategory;
    }

    /**
     * Code is always -1 here; subclasses may override, as GmaAdError does for the domain.
     */
    @Override
    public int getCode(){
        return -1;
    }
    @Override
    public String getDomain(){
        return null;
    }
}
