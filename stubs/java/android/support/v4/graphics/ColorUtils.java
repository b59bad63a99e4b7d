package android.support.v4.graphics;

// Stand-in for the support library's ColorUtils (setAlphaComponent).
public class ColorUtils {
    /**
     * An alpha outside 0 to 255 is not rejected here; the library throws IllegalArgumentException.
     */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
