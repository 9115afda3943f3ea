/*
 * Groups a border image id, a theme image id, a color array and a label; the array is stored by
 * reference, not copied.
 */
package app.graphics;

public class Gradient {
    public int[] colors;
    public int borderImageId = 0, themeImageId = 0;
    public String label = "";
    public Gradient(int borderImageId, int themeImageId, int[] colors,String label) {
        this.label = label;
        this.borderImageId = borderImageId;
        this.themeImageId = themeImageId;
        this.colors = colors;
    }
}
