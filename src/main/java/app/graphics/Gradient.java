package app.graphics;

public class Gradient {
    public int[] colors;
    public int width = 0, height = 0;
    public String label = "";
    /**
     * Keeps the passed colors array itself, so later edits to it show here.
     */
    public Gradient(int width, int height, int[] colors,String label) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.colors = colors;
    }
}
