package com.ixtavo.ixtavo;

import android.os.Looper;

import com.ixtavo.ixtavo.callback.LoginSuccessListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogin;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.DatabaseHolder;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in for each test class and points the app at it before the app starts. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // a fresh store for each test class, so that no class sees another's data
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        System.setProperty("scmy.api.base", server.baseUrl());
    }

    @Before
    public void resetApp() throws Exception {
        // the app keeps its login flag and database in statics; every test has a new app
        ScmyCoreUtils.setLoggedIn(false);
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
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return server.store().reply(path, params, new HashMap<>());
    }

    /** Registers a user with the given (already encoded) password and logs in; returns the token. */
    protected static String registerAndLogin(String phone, String password) {
        call("/sms/sendSms.json", "mobile", phone, "smsType", "1");
        call("/user/register.json", "username", phone, "password", password, "smsCode", server.store().smsCode(phone, "1"));
        return call("/user/login.json", "username", phone, "password", password).getJSONObject("data").getString("loginToken");
    }

    /** An account on the server with the given raw password, logged in through the app's own login call. */
    protected static long loginAs(String phone, String password) {
        String encoded = ScmyCoreUtils.encodePassword(phone, password);
        if (server.store().smsCode(phone) == null) {
            registerAndLogin(phone, encoded);
        }
        ScmyReqLogin request = new ScmyReqLogin();
        request.username = phone;
        request.password = encoded;
        ApiClient.login((LoginSuccessListener) () -> { }, request);
        waitFor(ScmyCoreUtils::isLoggedIn);
        return ScmyCoreUtils.getUserId();
    }

    /** Runs the main looper until the condition holds (replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
