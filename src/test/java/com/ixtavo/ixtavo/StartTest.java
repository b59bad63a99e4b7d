/*
 * Tests for start-up and the main page: startApp follows the manifest's launcher through its
 * splash to the main page, and the tests then check which tab fragment is visible, the two-press
 * back-to-exit rule, and the no-network toast on the login screen. The launcher class is read from
 * the package manager rather than named, so these tests follow whatever activity the manifest
 * marks as launcher. tab finds a main-page fragment by type, and the bottom-navigation test uses
 * it to check that only the chosen tab is visible.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RadioButton;

import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.fragment.HomeSecondContentFragment;
import com.ixtavo.ixtavo.fragment.HomepageFragment;
import com.ixtavo.ixtavo.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** Starts the launcher as the manifest names it and follows it to the main page. */
    static ScmyMainPageActivity startApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch Intent, which holds the launcher activity named
        // in the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs one second of main-looper time, enough for the splash to move on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The splash must finish itself, so back from the main page does not return to it.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ScmyMainPageActivity.class.getName(), next.getComponent().getClassName());
        // Builds the main page with the Intent the splash started, so any extras the splash set
        // are carried over.
        return Robolectric.buildActivity(ScmyMainPageActivity.class, next).setup().get();
    }

    static Fragment tab(Activity activity, Class<?> type) {
        // Returns the first fragment of the given type, so the check presumes one instance of each
        // tab type.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // A missing tab fails the test with the type's class name.
        throw new AssertionError(type.getName());
    }

    @Test
    public void launcherOpensMainPageThroughSplash() throws Exception {
        ScmyMainPageActivity main = startApp();
        // On launch only the home tab is visible.
        assertTrue(tab(main, HomepageFragment.class).isVisible());
        assertFalse(tab(main, HomeSecondContentFragment.class).isVisible());
        assertFalse(tab(main, MineFragment.class).isVisible());
    }

    @Test
    public void bottomNavigationShowsExactlyTheChosenTab() throws Exception {
        ScmyMainPageActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.rb_third)).performClick();
        // Tab switches may be posted, so the looper runs before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(tab(main, MineFragment.class).isVisible());
        assertFalse(tab(main, HomepageFragment.class).isVisible());
        ((RadioButton) main.findViewById(R.id.rb_second)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tab(main, HomeSecondContentFragment.class).isVisible());
        assertFalse(tab(main, MineFragment.class).isVisible());
        // Switching shows exactly one tab and hides both others, including one that was never
        // selected.
        assertFalse(tab(main, HomepageFragment.class).isVisible());
    }

    @Test
    public void secondBackWithinTheWindowCloses() throws Exception {
        ScmyMainPageActivity main = startApp();
        main.onBackPressed();
        // The first back only warns with a toast and keeps the page open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Three seconds later, a second back still closes the page, so the window is at least that
        // long.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAfterTheWindowOnlyWarnsAgain() throws Exception {
        ScmyMainPageActivity main = startApp();
        main.onBackPressed();
        // Six seconds later, a second back only warns again, so the window is shorter than that.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void noNetworkIsReported() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<ScmyLoginActivity> login = Robolectric.buildActivity(ScmyLoginActivity.class).setup();
        assertEquals("连接失败, 请检查网络", ShadowToast.getTextOfLatestToast());
        // With no network the login screen records network type 0.
        assertEquals(0, login.get().networkType);
    }
}
