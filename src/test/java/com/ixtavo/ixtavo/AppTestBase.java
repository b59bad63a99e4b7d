/*
 * Base for the app tests: one ApiServer per test class, with scmy.api.base set to its URL, and a
 * reset of the app's static login flag and database before each test. Work posted to the main
 * looper runs only when waitFor idles it, so every step that expects a reply or a posted click
 * goes through waitFor. call and rows talk to the server's store without HTTP, while loginAs uses
 * the app's own login. Media serves content Uris so that image picks resolve to files.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavo.ixtavo.callback.LoginSuccessListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogin;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.DatabaseHolder;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for each test class and points the app at it before the app starts. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    /**
     * Static, so it outlives a test class within one JVM; startServer replaces it for each class.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // a fresh store for each test class, so that no class sees another's data
        if (server != null) {
            server.stop();
        }
        // Started on port 0; its real address is read back through baseUrl.
        server = ApiServer.start(0);
        System.setProperty("scmy.api.base", server.baseUrl());
    }

    @Before
    public void resetApp() throws Exception {
        // the app keeps its login flag and database in statics; every test has a new app
        ScmyCoreUtils.setLoggedIn(false);
        // The field is private, so reflection clears it; passing null as the instance is how a
        // static field is set.
        Field database = DatabaseHolder.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    @After
    public void finishRequests() {
        // replies still on their way belong to this test, not to the next one
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.isAlive() && "xutils-http".equals(thread.getName())));
    }

    /** Calls the server's store directly, e.g. to set up an account; returns the reply. */
    protected static JSONObject call(String path, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Keys and values alternate: an odd count fails on the missing value, and a repeated key
        // keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The store answers directly with an empty header map, so no network or login token is
        // involved.
        return server.store().reply(path, params, new HashMap<>());
    }

    /** The rows ("eles") of a paged reply of the server's store. */
    protected static JSONArray rows(String path, String... keysAndValues) {
        return call(path, keysAndValues).getJSONObject("data").getJSONArray("eles");
    }

    /** Registers a user with the given (already encoded) password and logs in; returns the token. */
    protected static String registerAndLogin(String phone, String password) {
        call("/sms/sendSms.json", "mobile", phone, "smsType", "1");
        // The code just sent is read back from the store so that registration passes its check.
        call("/user/register.json", "username", phone, "password", password, "smsCode", server.store().smsCode(phone, "1"));
        return call("/user/login.json", "username", phone, "password", password).getJSONObject("data").getString("loginToken");
    }

    /** An account on the server with the given raw password, logged in through the app's own login call. */
    protected static long loginAs(String phone, String password) {
        String encoded = ScmyCoreUtils.encodePassword(phone, password);
        // Registers only when the store holds no SMS code for the phone, so a second call for the
        // same phone reuses that account.
        if (server.store().smsCode(phone) == null) {
            registerAndLogin(phone, encoded);
        }
        ScmyReqLogin request = new ScmyReqLogin();
        request.username = phone;
        request.password = encoded;
        // Logs in through the app's ApiClient with a listener that does nothing; success shows as
        // isLoggedIn turning true.
        ApiClient.login((LoginSuccessListener) () -> { }, request);
        waitFor(ScmyCoreUtils::isLoggedIn);
        return ScmyCoreUtils.getUserId();
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds costs only the final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs posted tasks, and the short sleep gives network threads time to post
            // their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs what was posted by the time the condition held, such as the screen
        // update after a reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles the main looper for the given time, for a reply whose effect is that nothing shows. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // For example, idleFor(500) keeps idling the looper for about half a second whatever the
        // app does.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the steps with the server out of reach. */
    protected static void offline(Runnable steps) {
        String base = System.getProperty("scmy.api.base");
        System.setProperty("scmy.api.base", "https://127.0.0.1:1/app_api");
        try {
            steps.run();
        } finally {
            // The base is restored in finally, so a failing step does not leave later tests
            // pointed at port 1.
            System.setProperty("scmy.api.base", base);
        }
    }

    /** The fragment with the tag, on the screen or nested in one of its fragments. */
    protected static Fragment tagged(Activity activity, String tag) {
        // Child fragments are searched first, so a nested fragment wins over a top-level one with
        // the same tag.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f.getChildFragmentManager().findFragmentByTag(tag) != null) {
                return f.getChildFragmentManager().findFragmentByTag(tag);
            }
        }
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The screen that from started next, which must be of the expected type. */
    protected static Intent next(Activity from, Class<?> expected) {
        // Takes the intent off the shadow's queue, so the next call sees the following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started next, as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        // The activity is built with that same intent, so its extras are what the starter set.
        return open(type, next(from, type));
    }

    protected static String text(View root, int id) {
        // The view must be a TextView; anything else fails the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the given view in each row of the list. */
    protected static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter gives an empty list; each row is built without a convertView, so
        // every view is new.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The system's media store, which an app that targets SDK 22 meets: it scans files (the camera's output)
     * and answers `_data` for its content Uris.
     */
    public static class Media extends ContentProvider {
        /**
         * A path's index in this list is the id in its content Uri.
         */
        private final List<String> paths = new ArrayList<>();

        Uri add(String path) {
            paths.add(path);
            // The first file gets id 0, the second 1, and so on.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size() - 1);
        }

        String path(Uri uri) {
            // File Uris carry the path themselves; content Uris look it up by id.
            return "file".equals(uri.getScheme()) ? uri.getPath() : paths.get((int) ContentUris.parseId(uri));
        }

        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers a call by adding arg as a new file and returning its content Uri under
            // EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, add(arg));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // One row whose single value is the file path, for either Uri form.
            cursor.addRow(new Object[] {path(uri)});
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    protected static Media media() {
        // Registered under the media store's authority, so the app's resolver calls for images
        // reach this provider.
        return Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }
}
