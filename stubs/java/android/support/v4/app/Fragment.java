// Stand-in for the support library's Fragment: only its name, which Glide's API refers to.
package android.support.v4.app;

public class Fragment {
}
