/*
 * Start-up tests covering the clock offset and the check of a stored login. Starting the app
 * stores a server clock offset in the "ts" preferences, and request timestamps such as
 * ScmyReqIsLogin's are shifted by it. The main page reads the "lt" preferences and sets the
 * logged-in flag that ScmyCoreUtils holds, asking the server only when a token is stored.
 */
package com.ixtavo.ixtavo;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqIsLogin;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartupSyncTest extends AppTestBase {

    /**
     * A listener that does nothing, since the test inspects only the request it stamps.
     */
    private static final SelectionListener IGNORE = new SelectionListener() {
        @Override
        public void onSelected(String result) {
        }

        @Override
        public void onCleared() {
        }
    };

    @Test
    public void startStoresServerClockOffsetAndRequestsAreStampedWithIt() {
        SharedPreferences ts = RuntimeEnvironment.getApplication().getSharedPreferences("ts", Context.MODE_PRIVATE);
        // The offset is stored once start-up has heard back from the server.
        waitFor(() -> ts.contains("ts"));
        // the server's clock is this machine's
        assertTrue(Math.abs(ts.getLong("ts", Long.MAX_VALUE)) < 60000);

        // Forces a one-hour offset, 3,600,000 ms, so its effect on the next request is easy to
        // measure.
        ts.edit().putLong("ts", 3600000).commit();
        ScmyReqIsLogin request = new ScmyReqIsLogin();
        ApiClient.isLogin(IGNORE, request);
        long ahead = Long.parseLong(request.timestamp) - System.currentTimeMillis();
        // The stamp must be about one hour ahead, within a minute either way: 3,600,000 ± 60,000
        // gives 3,540,000 to 3,660,000.
        assertTrue(ahead > 3540000 && ahead < 3660000);
        // a key that the manifest lacks gives the caller's default
        assertEquals("md5", ScmyCoreUtils.getMetaData("SCMY_NO_SUCH_KEY", "md5"));
    }

    private static void storeLogin(String username, String token) {
        // The stored login is the user name under "usr" and the token under "lt", in the "lt"
        // file.
        RuntimeEnvironment.getApplication().getSharedPreferences("lt", Context.MODE_PRIVATE).edit()
                .putString("usr", username).putString("lt", token).commit();
    }

    @Test
    public void storedValidTokenMarksUserLoggedIn() {
        // Stores a real token from a fresh registration and login, and clears the flag so only the
        // start-up check can set it.
        storeLogin("13800000001", registerAndLogin("13800000001", "pw"));
        ScmyCoreUtils.setLoggedIn(false);
        Robolectric.buildActivity(ScmyMainPageActivity.class).setup();
        waitFor(ScmyCoreUtils::isLoggedIn);
    }

    @Test
    public void storedStaleTokenMarksUserLoggedOut() {
        registerAndLogin("13800000002", "pw");
        // The user exists on the server, but the stored token is not one it issued.
        storeLogin("13800000002", "stale");
        // Starts logged in, so only the server's rejection of the token can clear the flag.
        ScmyCoreUtils.setLoggedIn(true);
        Robolectric.buildActivity(ScmyMainPageActivity.class).setup();
        waitFor(() -> !ScmyCoreUtils.isLoggedIn());
    }

    @Test
    public void noStoredTokenIsLoggedOutWithoutAsking() {
        ScmyCoreUtils.setLoggedIn(true);
        Robolectric.buildActivity(ScmyMainPageActivity.class).setup();
        // The flag is cleared during setup itself, without waiting, because no stored token means
        // no server request.
        assertEquals(false, ScmyCoreUtils.isLoggedIn());
    }
}
