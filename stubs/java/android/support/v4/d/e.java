package android.support.v4.d;

// Stand-in for the support library's ColorUtils (setAlphaComponent).
public class e {
    public static int c(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
