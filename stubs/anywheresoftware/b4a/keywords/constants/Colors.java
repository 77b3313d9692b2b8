package anywheresoftware.b4a.keywords.constants;

/** Stand-in for B4A's Colors constants. */
public class Colors {
    public static final int Black = android.graphics.Color.BLACK;
    public static final int White = android.graphics.Color.WHITE;
    public static final int Red = android.graphics.Color.RED;

    public static int RGB(int r, int g, int b) {
        return android.graphics.Color.rgb(r, g, b);
    }

    public static int ARGB(int a, int r, int g, int b) {
        return android.graphics.Color.argb(a, r, g, b);
    }
}
