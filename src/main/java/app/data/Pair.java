/*
 * Mutable holder for a string key and a string value.
 */
package app.data;

public class Pair {
    public String key = "",  value = "";
    public Pair(String key, String value){
        this.key = key;
        this.value = value;
    }
}
