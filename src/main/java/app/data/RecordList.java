/*
 * Process-wide shared list of Record items; every caller reads and changes the same instance.
 */
package app.data;

import java.util.ArrayList;

public class RecordList {
    public static ArrayList<Record> items = new ArrayList<>();
}
