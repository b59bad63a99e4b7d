// Stand-in for the support library's FragmentActivity: only its name, which Glide checks for.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
