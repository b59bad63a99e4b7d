/*
 * Drives the account screens end to end under Robolectric against the ApiServer from AppTestBase.
 * Accounts are made directly in the server's store through call. Then the app's activities are
 * built, typed into and clicked, and the results are checked on screen, in ScmyCoreUtils, and
 * again in the store. Screens an activity starts are read from its shadow and opened with open,
 * and image picks and camera shots resolve through the Media provider. Each test uses its own
 * phone number because the store lasts for the whole class.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixtavo.ixtavo.activity.ScmyCollectDocActivity;
import com.ixtavo.ixtavo.activity.ScmyForgotActivity;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileActivity;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileAddActivity;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.activity.ScmyMyCommentActivity;
import com.ixtavo.ixtavo.activity.ScmyRegisterActivity;
import com.ixtavo.ixtavo.activity.ScmySysMsgActivity;
import com.ixtavo.ixtavo.activity.ScmyTouchImageActivity;
import com.ixtavo.ixtavo.activity.ScmyUserInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyWebActivity;
import com.ixtavo.ixtavo.util.CacheUtils;
import com.ixtavo.ixtavo.util.CameraImageUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyTouchImageView;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account, Mine tab, profile and the image viewer (jobs N8, J1-J8). */
public class AccountTest extends AppTestBase {

    /** A server account with the given raw password; returns its user id. */
    private static long account(String phone, String raw) {
        // The password is encoded the way the app encodes it, so the app's own login with the raw
        // password matches.
        String encoded = ScmyCoreUtils.encodePassword(phone, raw);
        registerAndLogin(phone, encoded);
        // The account is registered and logged in on the store only, not in the app; this second
        // login is needed because registerAndLogin returns the token, not the id.
        return call("/user/login.json", "username", phone, "password", encoded).getJSONObject("data").getLongValue("id");
    }

    private static boolean canLogin(String phone, String raw) {
        // An errcode of 0 is read as a successful login; the app itself is not touched.
        return call("/user/login.json", "username", phone, "password", ScmyCoreUtils.encodePassword(phone, raw))
                .getIntValue("errcode") == 0;
    }

    private static JSONObject personal(long id) {
        return call("/common/notify/personalInfo.json", "userId", "" + id).getJSONObject("data");
    }

    /**
     * setText runs the field's TextWatchers, which is how the tests below drive the enabled state
     * of the buttons.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // waitFor with a condition that is already true idles the main looper once, running
        // whatever the click posted.
        waitFor(() -> true);
    }

    /** The screen the activity started next, checked by class and then started with that intent. */
    private static void opens(Activity a, int id, Class<?> expected) {
        click(a, id);
        // getNextStartedActivity takes the intent off the shadow's queue, so repeated calls check
        // successive starts.
        assertEquals(expected.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static File png(File file, int w, int h) throws Exception {
        // The folder may not exist yet, so it is made first; the image written is an all-black RGB
        // PNG of the asked size.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void loginSavesUserAndShowsCollectCountOnMine() {
        long id = account("13900005101", "secret");
        // The collect is added on the server before login, so the count on the Mine tab can only
        // come from what the app loads after logging in.
        call("/content/favor/addCollect.json", "userId", "" + id, "collectId", "2988");
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        // With nobody logged in, the header opens the login screen.
        click(main, R.id.rl_mine_header);
        Activity login = open(main, ScmyLoginActivity.class);
        type(login, R.id.et_login_username, "13900005101");
        type(login, R.id.et_login_passwd, "secret");
        click(login, R.id.btn_login_login);
        // The login screen finishing marks a successful login.
        waitFor(login::isFinishing);
        assertTrue(ScmyCoreUtils.isLoggedIn());
        assertEquals(id, ScmyCoreUtils.getUserId());
        assertEquals("13900005101", ScmyCoreUtils.getUsername());
        assertEquals("用户5101", ScmyCoreUtils.getLoginValue("nick"));
        assertEquals("13900005101", ScmyCoreUtils.queryUserInfo(id).username);
        // The collect count loads after login, hence the wait before checking it.
        waitFor(() -> ScmyCoreUtils.getDoctorsCollectCount() == 1);
        assertTrue(ScmyCoreUtils.isCollected(id, 2988, 1));
        assertEquals("收藏的医生(1)", text(main, R.id.tv_mine_collect_doc));
    }

    @Test
    public void loginNeedsValidPhoneAndPasswordAndRefusesWrongOne() {
        account("13900005102", "secret");
        Activity login = Robolectric.buildActivity(ScmyLoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.btn_login_login);
        type(login, R.id.et_login_passwd, "secret");
        // Each of these leaves the button disabled: empty, ten digits, a leading 2, and twelve
        // digits; only the eleven-digit number below enables it.
        for (String phone : new String[]{"", "1390000510", "23900005102", "139000051022"}) {
            type(login, R.id.et_login_username, phone);
            assertFalse(phone, button.isEnabled());
        }
        type(login, R.id.et_login_username, "13900005102");
        assertTrue(button.isEnabled());
        type(login, R.id.et_login_passwd, "");
        assertFalse(button.isEnabled());
        // performClick runs the listener on the disabled button as well, so the toast comes from
        // the handler's own empty check.
        click(login, R.id.btn_login_login);
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_passwd, "wrong");
        click(login, R.id.btn_login_login);
        // The toast text arrives with the server's reply, so the test waits for it.
        waitForToast("密码错误");
        assertFalse(ScmyCoreUtils.isLoggedIn());
        assertEquals("", ScmyCoreUtils.getUsername());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithSmsCodeThenLoggedIn() {
        String phone = "13900005103";
        Activity login = Robolectric.buildActivity(ScmyLoginActivity.class).setup().get();
        click(login, R.id.btn_login_register);
        Activity register = open(login, ScmyRegisterActivity.class);
        type(register, R.id.et_register_username, phone);
        click(register, R.id.btn_register_smscode);
        // The code is read back from the store under type "1", the same type registerAndLogin
        // sends.
        waitFor(() -> server.store().smsCode(phone, "1") != null);
        // The button text turning into a countdown ending in " 秒" shows the request went through.
        waitFor(() -> text(register, R.id.btn_register_smscode).endsWith(" 秒"));
        type(register, R.id.et_register_smscode, server.store().smsCode(phone, "1"));
        type(register, R.id.et_register_passwd, "secret");
        click(register, R.id.cb_register_license);
        click(register, R.id.btn_register_register);
        // Registration ends by starting the main page; the wait covers the server's reply.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        open(register, ScmyMainPageActivity.class);
        assertTrue(ScmyCoreUtils.isLoggedIn());
        assertEquals(phone, ScmyCoreUtils.getUsername());
        // The account now exists on the server with the raw password as the app encodes it.
        assertTrue(canLogin(phone, "secret"));
    }

    @Test
    public void registerNeedsLicenceAndTheSmsCode() {
        String phone = "13900005104";
        Activity register = Robolectric.buildActivity(ScmyRegisterActivity.class).setup().get();
        Button button = register.findViewById(R.id.btn_register_register);
        type(register, R.id.et_register_username, "1390000510");
        // Ten digits leave the SMS button disabled.
        assertFalse(register.findViewById(R.id.btn_register_smscode).isEnabled());
        type(register, R.id.et_register_username, phone);
        click(register, R.id.btn_register_smscode);
        waitFor(() -> server.store().smsCode(phone, "1") != null);
        // Types a code that surely differs from the real one: "111111" if the store sent "000000",
        // otherwise "000000".
        type(register, R.id.et_register_smscode, "000000".equals(server.store().smsCode(phone, "1")) ? "111111" : "000000");
        type(register, R.id.et_register_passwd, "secret");
        // With every field filled, the licence checkbox alone toggles the register button.
        assertFalse(button.isEnabled());
        click(register, R.id.cb_register_license);
        assertTrue(button.isEnabled());
        click(register, R.id.cb_register_license);
        assertFalse(button.isEnabled());
        click(register, R.id.cb_register_license);
        click(register, R.id.btn_register_register);
        waitForToast("验证码错误");
        assertFalse(ScmyCoreUtils.isLoggedIn());
        assertFalse(canLogin(phone, "secret"));
        // After the rejected code there is no account and no next screen.
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordInTwoStepsThenLoggedIn() {
        String phone = "13900005105";
        account(phone, "old");
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        // The change-password row of the Mine tab leads to the forgot-password screen even when
        // logged out.
        click(main, R.id.rl_mine_modify_passwd);
        Activity forgot = open(main, ScmyForgotActivity.class);
        type(forgot, R.id.et_forgot_username, phone);
        click(forgot, R.id.btn_forgot_smscode);
        // This screen's code is stored under type "2".
        waitFor(() -> server.store().smsCode(phone, "2") != null);
        type(forgot, R.id.et_forgot_smscode, server.store().smsCode(phone, "2"));
        click(forgot, R.id.btn_forgot_forward);
        // The confirm button exists only once the code is accepted, so its appearance marks the
        // second step.
        waitFor(() -> forgot.findViewById(R.id.btn_forgot_confirm) != null);
        type(forgot, R.id.et_forgot_confirm_passwd, "newpw");
        type(forgot, R.id.et_forgot_confirm_passwd_confirm, "newpw");
        click(forgot, R.id.btn_forgot_confirm);
        waitForToast("密码修改成功");
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        open(forgot, ScmyMainPageActivity.class);
        assertTrue(ScmyCoreUtils.isLoggedIn());
        assertEquals(phone, ScmyCoreUtils.getUsername());
        assertTrue(canLogin(phone, "newpw"));
        // The old password no longer works.
        assertFalse(canLogin(phone, "old"));
    }

    @Test
    public void forgotPasswordNeedsTheSmsCodeAndTwoEqualPasswords() {
        String phone = "13900005106";
        account(phone, "old");
        Activity forgot = Robolectric.buildActivity(ScmyForgotActivity.class).setup().get();
        type(forgot, R.id.et_forgot_username, phone);
        click(forgot, R.id.btn_forgot_smscode);
        waitFor(() -> server.store().smsCode(phone, "2") != null);
        String code = server.store().smsCode(phone, "2");
        type(forgot, R.id.et_forgot_smscode, "000000".equals(code) ? "111111" : "000000");
        click(forgot, R.id.btn_forgot_forward);
        waitForToast("验证码错误");
        // Still on the first step, so there is no confirm button.
        assertNull(forgot.findViewById(R.id.btn_forgot_confirm));

        type(forgot, R.id.et_forgot_smscode, code);
        click(forgot, R.id.btn_forgot_forward);
        waitFor(() -> forgot.findViewById(R.id.btn_forgot_confirm) != null);
        type(forgot, R.id.et_forgot_confirm_passwd, "newpw");
        // One password alone leaves confirm disabled.
        assertFalse(forgot.findViewById(R.id.btn_forgot_confirm).isEnabled());
        type(forgot, R.id.et_forgot_confirm_passwd_confirm, "other");
        click(forgot, R.id.btn_forgot_confirm);
        // The mismatch toast is checked without waiting, and the old password still works
        // afterwards.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(canLogin(phone, "old"));
        assertFalse(ScmyCoreUtils.isLoggedIn());
    }

    @Test
    public void mineShowsTheUserAndOpensEachEntry() throws Exception {
        long id = loginAs("13900005107", "secret");
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        // The name shows once the app has loaded the user, hence the wait.
        waitFor(() -> text(main, R.id.tv_mine_name).equals("用户5107"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_mine_logout).getVisibility());
        // The badge has no id here, so it is found by searching the whole window.
        BadgeView badge = badge((ViewGroup) main.getWindow().getDecorView());
        // The badge shows the store's notify entry "3" for this user.
        assertEquals(personal(id).getJSONObject("notify").getString("3"), badge.getText().toString());
        assertEquals(CacheUtils.getFormattedCacheSize(main), text(main, R.id.tv_cache_size));
        opens(main, R.id.rl_mine_header, ScmyUserInfoActivity.class);
        opens(main, R.id.rl_mine_item_health_file, ScmyHealthProfileActivity.class);
        opens(main, R.id.rl_mine_comment, ScmyMyCommentActivity.class);
        opens(main, R.id.rl_mine_collect_doc, ScmyCollectDocActivity.class);
        opens(main, R.id.rl_mine_sys_msg_alert, ScmySysMsgActivity.class);
        // Announcements and system messages both open ScmySysMsgActivity.
        opens(main, R.id.rl_mine_announce, ScmySysMsgActivity.class);
        opens(main, R.id.rl_mine_modify_passwd, ScmyForgotActivity.class);
        click(main, R.id.rl_mine_about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(ScmyWebActivity.class.getName(), about.getComponent().getClassName());
        // About opens the web screen, with the store's aboutMe link as its url extra.
        assertEquals(personal(id).getString("aboutMe"), about.getStringExtra("url"));
    }

    private static BadgeView badge(ViewGroup group) {
        // Depth-first search in child order; it returns the first BadgeView found, or null when
        // the tree has none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            BadgeView found = child instanceof BadgeView ? (BadgeView) child
                    : child instanceof ViewGroup ? badge((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logoutShowsTheGuestViewAndGatesTheEntries() {
        loginAs("13900005108", "secret");
        // The token is kept from before logout so the server's session can be checked afterwards.
        String token = ScmyCoreUtils.getLoginToken();
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.bt_mine_logout).getVisibility() == View.VISIBLE);
        click(main, R.id.bt_mine_logout);
        assertFalse(ScmyCoreUtils.isLoggedIn());
        assertEquals("", ScmyCoreUtils.getUsername());
        assertEquals("登录/注册", text(main, R.id.tv_mine_name));
        assertEquals("收藏的医生(0)", text(main, R.id.tv_mine_collect_doc));
        // The server logout finishes in the background, so the test waits for it.
        waitFor(() -> !call("/user/isLogin.json", "username", "13900005108", "loginToken", token)
                .getJSONObject("data").getBooleanValue("isLogin"));
        assertEquals(View.GONE, main.findViewById(R.id.bt_mine_logout).getVisibility());
        // When logged out, each of these entries leads to the login screen.
        for (int id : new int[]{R.id.rl_mine_header, R.id.civ_mine_port, R.id.rl_mine_item_health_file,
                R.id.rl_mine_comment, R.id.rl_mine_collect_doc}) {
            opens(main, id, ScmyLoginActivity.class);
        }
    }

    @Test
    public void avatarFromGalleryAndCameraIsCompressedAndUploaded() throws Exception {
        long id = loginAs("13900005109", "secret");
        String before = ScmyCoreUtils.getCurrentAvatar();
        Activity info = Robolectric.buildActivity(ScmyUserInfoActivity.class).setup().get();
        // The media provider must be registered before the pick so that its Uri resolves to the
        // file.
        Media media = media();

        click(info, R.id.rl_userinfo_port);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_userinfo_dialog_item_one).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked image is 1600 by 1200, wider than the 800-wide result checked below.
        File picked = png(new File(info.getCacheDir(), "Camera Roll/picked.png"), 1600, 1200);
        Uri uri = media.add(picked.getAbsolutePath());
        // The gallery answers with a content Uri that Media maps back to the file's path.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The avatar changes only after compression and upload, so the wait covers both.
        waitFor(() -> !before.equals(ScmyCoreUtils.getCurrentAvatar()));
        String fromGallery = ScmyCoreUtils.getCurrentAvatar();
        assertEquals(personal(id).getJSONObject("info").getString("avatar"), fromGallery);
        assertTrue(fromGallery.endsWith(".jpeg"));
        // The compressed copy of the 1600-wide pick is 800 wide.
        assertEquals(800, ImageIO.read(new File(CameraImageUtils.getDcimPath(), "photo_tmp_small.jpeg")).getWidth());

        click(info, R.id.rl_userinfo_port);
        dialog.findViewById(R.id.rl_userinfo_dialog_item_two).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The camera writes to where EXTRA_OUTPUT points, so the test writes its PNG there,
        // through Media for a content Uri or straight to the path for a file Uri.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(media.path(out)), 640, 480);
        // No data intent is passed back, so the app must read the photo from the output Uri it
        // gave.
        shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(() -> !fromGallery.equals(ScmyCoreUtils.getCurrentAvatar()));
        assertEquals(personal(id).getJSONObject("info").getString("avatar"), ScmyCoreUtils.getCurrentAvatar());
        assertTrue(ScmyCoreUtils.getCurrentAvatar().endsWith(".jpeg"));
        assertNotNull(ImageIO.read(new File(CameraImageUtils.getDcimPath(), "camera_tmp_small.jpeg")));
    }

    @Test
    public void healthProfilePhotoDialogRowsDoWhatTheirLabelsSay() {
        // Only registers Media; the return value is not needed here.
        media();
        Activity add = Robolectric.buildActivity(ScmyHealthProfileAddActivity.class).setup().get();
        int[] rows = {R.id.rl_userinfo_dialog_item_one, R.id.rl_userinfo_dialog_item_two};
        String[] labels = {"从相册选择", "拍照"};
        String[] actions = {Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE};
        for (int i = 0; i < rows.length; i++) {
            click(add, R.id.ib_health_profile_image_add);
            // The dialog is opened afresh on each pass, and the row is taken from the newest
            // dialog.
            ViewGroup row = ShadowDialog.getLatestDialog().findViewById(rows[i]);
            // The label is the row's first child.
            assertEquals(labels[i], ((TextView) row.getChildAt(0)).getText().toString());
            row.performClick();
            assertEquals(actions[i], shadowOf(add).getNextStartedActivityForResult().intent.getAction());
        }
    }

    @Test
    public void nicknameIsChangedOnTheServerAndShown() {
        long id = loginAs("13900005110", "secret");
        Activity info = Robolectric.buildActivity(ScmyUserInfoActivity.class).setup().get();
        assertEquals("用户5110", text(info, R.id.tv_userinfo_nickname));
        click(info, R.id.rl_userinfo_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_userinfo_nickname);
        // The dialog starts filled with the current nickname.
        assertEquals("用户5110", input.getText().toString());
        input.setText("小明");
        dialog.findViewById(R.id.rl_userinfo_nickname_confirm).performClick();
        // The dialog is closed right after confirming, before any reply is awaited.
        assertFalse(dialog.isShowing());
        waitFor(() -> text(info, R.id.tv_userinfo_nickname).equals("小明"));
        assertEquals("小明", personal(id).getJSONObject("info").getString("nickname"));
        // The local user record is updated as well as the server's.
        assertEquals("小明", ScmyCoreUtils.queryUserInfo(id).nickname);
    }

    @Test
    public void imageViewerShowsOneAvatarOrManyPhotosFromTheTappedOne() {
        long id = loginAs("13900005111", "secret");
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        click(main, R.id.civ_mine_port);
        Activity single = open(main, ScmyTouchImageActivity.class);
        assertPager(single, 1, 0);
        // The avatar's url is the only entry of the urls extra.
        assertEquals(ScmyCoreUtils.getCurrentAvatar(), single.getIntent().getStringArrayExtra("urls")[0]);

        // Three photo urls, comma-separated with a trailing comma; the three thumbnails awaited
        // below show that the empty tail adds none.
        String photos = server.baseUrl() + "/files/a.png," + server.baseUrl() + "/files/b.png,"
                + server.baseUrl() + "/files/c.png,";
        call("/advisory/patient/saveOrUpdatePatient.json", "userId", "" + id, "name", "张三", "photos", photos);
        long patient = call("/advisory/patient/listPatientsByUserId.json", "userId", "" + id)
                .getJSONObject("data").getJSONArray("eles").getJSONObject(0).getLongValue("id");
        Activity details = Robolectric.buildActivity(ScmyHealthProfileDetailsActivity.class,
                new Intent().putExtra("id", patient)).setup().get();
        ViewGroup holder = details.findViewById(R.id.flow_health_profile_details_image_holder);
        waitFor(() -> holder.getChildCount() == 3);
        // Tapping the second thumbnail must open the viewer at index 1 of 3.
        holder.getChildAt(1).findViewById(R.id.iv_health_profile_symptom).performClick();
        assertPager(open(details, ScmyTouchImageActivity.class), 3, 1);
    }

    private static void assertPager(Activity viewer, int count, int current) {
        ViewPager pager = viewer.findViewById(R.id.vp_touch_image);
        assertEquals(count, pager.getAdapter().getCount());
        assertEquals(current, pager.getCurrentItem());
        // The pager's first child must be the zoomable image view.
        assertTrue(pager.getChildAt(0) instanceof ScmyTouchImageView);
    }
}
