package app.data;

/**
 * The constructor overwrites the empty defaults with the given values, null included.
 */
public class Record {
    public String title = "";
    public String path = "";
    public String summary = "";
    public Record(String title,String path, String summary,String check) {
        this.title = title;
        this.path = path;
        this.summary = summary;
    }
}
