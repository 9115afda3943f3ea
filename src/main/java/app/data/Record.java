/*
 * Mutable holder for a list item's title, icon URL and package URL, all set by the constructor.
 */
package app.data;

public class Record {
    public String title = "";
    public String iconUrl = "";
    public String packageUrl = "";
    public Record(String title,String iconUrl, String packageUrl,String bannerUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.packageUrl = packageUrl;
    }
}
