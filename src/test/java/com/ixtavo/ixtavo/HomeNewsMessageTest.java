/*
 * Covers the home, news, comment and "mine" screens against the test server. Banners, articles,
 * comment lists and system messages are compared with what the server returns for the same query.
 * Each test builds its screens with Robolectric and taps through them. Posted work runs through
 * the main looper (`click` idles it) or the base class's wait helpers. Most tests log in first and
 * seed comments through the server. The settings tests instead read the `sp_mine` preferences and
 * the app cache folder.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixtavo.ixtavo.activity.ScmyAboutActivity;
import com.ixtavo.ixtavo.activity.ScmyAdviceCommentDetailActivity;
import com.ixtavo.ixtavo.activity.ScmyCommentsListActivity;
import com.ixtavo.ixtavo.activity.ScmyEditCommentActivity;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.activity.ScmyMyCommentActivity;
import com.ixtavo.ixtavo.activity.ScmyMyOrderActivity;
import com.ixtavo.ixtavo.activity.ScmyNewsWebActivity;
import com.ixtavo.ixtavo.activity.ScmySysMsgActivity;
import com.ixtavo.ixtavo.activity.ScmyWebActivity;
import com.ixtavo.ixtavo.fragment.LoadFailureFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.model.OkHttpUrlLoader;
import com.ixtavo.ixtavo.view.SwitchButton;
import com.ixtavo.ixtavo.wxapi.WXEntryActivity;
import com.jauker.widget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeNewsMessageTest extends AppTestBase {

    /**
     * Builds the main page and runs it through create, start and resume, so its first loads are
     * already under way.
     */
    private static ScmyMainPageActivity mainPage() {
        return Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
    }

    /**
     * Switches the main page to its third tab, where the "mine" rows and switches are.
     */
    private static ScmyMainPageActivity mineTab() {
        ScmyMainPageActivity main = mainPage();
        click(main, R.id.rb_third);
        return main;
    }

    /** The screen the last tap started, opened with the intent the app sent. */
    /** Started by class name, as the system or an outside app starts a screen: it must be declared. */
    private static <T extends Activity> T byName(Class<T> type) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, type.getName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idles the main looper after the click, so anything the click posted, such as dialogs, tab
     * changes or started intents, has happened when the call returns.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A String finds the fragment by tag, anything else by its container id. The wait needs the
     * adapter count and the laid-out child count both equal to `rows`, so row views can be read
     * right away.
     */
    private static ListView list(Activity activity, Object tagOrId, int rows) {
        Fragment f = tagOrId instanceof String ? tagged(activity, (String) tagOrId)
                : activity.getFragmentManager().findFragmentById((Integer) tagOrId);
        ListView list = ((RefreshListFragment) f).getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * Looks among the target's siblings for a BadgeView. It returns null while none is attached
     * yet, which lets callers wait on it.
     */
    private static TextView badge(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (TextView) parent.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Gives the resource id the dot's drawable was created from, so dot states can be compared
     * with `R.drawable` ids.
     */
    private static int res(View dot) {
        return shadowOf(((ImageView) dot).getDrawable()).getCreatedFromResId();
    }

    /**
     * Seeds a comment through the server. Type 1 comments appear in the advice list under a news
     * id, and type 2 comments in the doctor list.
     */
    private static void comment(long user, int type, long busyId, String content) {
        call("/content/comment/addComment.json", "type", "" + type, "busyId", "" + busyId, "content", content,
                "commentUserId", "" + user);
    }

    /** A finger's tap: the switch acts on its own touch listener, not on clicks. */
    private static void tap(View view) {
        // Down and up at the same time at point (1,1), with no modifier keys. The view's touch
        // listener sees a tap, which `performClick` would not give it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Asserts that the latest dialog is showing and that its tv_msg text is exactly `message`,
     * then returns the dialog for its buttons.
     */
    private static Dialog dialogSaying(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        return dialog;
    }

    /**
     * Idles first so a page change is laid out. It then returns the first pager child that has a
     * width, and fails when no page has been laid out.
     */
    private static View currentBanner(ViewPager pager) {
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getWidth() > 0) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void bannersComeFromTheServerWithDotsAndOpenTheirPage() {
        ScmyMainPageActivity main = mainPage();
        ViewPager pager = main.findViewById(R.id.vp_banner);
        waitFor(() -> pager.getAdapter() != null);
        JSONArray banners = rows("/news/newsInfoList.json", "type", "1");
        LinearLayout dots = main.findViewById(R.id.banner_marker);
        // One dot per banner from the server. The dot for the current page uses marker_dark and
        // all others marker_light, and the two swap when the page moves to 1.
        assertEquals(banners.size(), dots.getChildCount());
        assertEquals(R.drawable.marker_dark, res(dots.getChildAt(0)));
        assertEquals(R.drawable.marker_light, res(dots.getChildAt(1)));
        pager.setCurrentItem(1);
        assertEquals(R.drawable.marker_light, res(dots.getChildAt(0)));
        assertEquals(R.drawable.marker_dark, res(dots.getChildAt(1)));

        currentBanner(pager).performClick();
        ScmyWebActivity web = open(main, ScmyWebActivity.class);
        // Clicking banner 1 opens the web screen on that banner's contentUrl, with an empty title.
        String url = banners.getJSONObject(1).getString("contentUrl");
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_common)).getLastLoadedUrl());
        assertEquals("", text(web, R.id.titlebar_title));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesLoadFromTheServerThroughTheAppsGlideModule() {
        Context app = RuntimeEnvironment.getApplication();
        // Glide must resolve GlideUrl streams to the app's OkHttpUrlLoader, so images go through
        // the app's own HTTP client.
        assertTrue(Glide.buildStreamModelLoader(GlideUrl.class, app) instanceof OkHttpUrlLoader);
        ScmyMainPageActivity main = mainPage();
        ViewPager pager = main.findViewById(R.id.vp_banner);
        waitFor(() -> pager.getAdapter() != null);
        ImageView banner = (ImageView) currentBanner(pager);
        // the server's images are one colour: the decoded bitmap shows it
        waitFor(() -> banner.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap bitmap = ((GlideBitmapDrawable) banner.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // decoded as RGB 565: each channel within a step of 0x4a90d9
        assertEquals(0x4a, Color.red(pixel), 8);
        assertEquals(0x90, Color.green(pixel), 4);
        assertEquals(0xd9, Color.blue(pixel), 8);
    }

    @Test
    public void newsOpenTheArticleWithItsCommentBar() {
        long me = loginAs("13900001001", "pw1001");
        comment(me, 1, 202, "读后有益");
        ScmyMainPageActivity main = mainPage();
        ListView home = main.findViewById(R.id.lv_article);
        waitFor(() -> home.getAdapter() != null);
        // The home list shows two articles, and row 0 opens with its title in the title bar.
        assertEquals(2, home.getAdapter().getCount());
        shadowOf(home).performItemClick(0);
        ScmyNewsWebActivity first = open(main, ScmyNewsWebActivity.class);
        assertEquals("春季养生小常识", text(first, R.id.titlebar_title));

        click(main, R.id.rb_second);
        // The second tab's list must hold as many rows as the server returns for news type 2. Its
        // row 1 is article 202.
        ListView second = list(main, "classroom_list", rows("/news/newsInfoList.json", "type", "2").size());
        shadowOf(second).performItemClick(1);
        ScmyNewsWebActivity web = open(main, ScmyNewsWebActivity.class);
        assertEquals("高血压患者的饮食建议", text(web, R.id.titlebar_title));
        assertEquals(server.baseUrl() + "/pages/news202.html",
                shadowOf((WebView) web.findViewById(R.id.wv_common)).getLastLoadedUrl());
        View count = web.findViewById(R.id.iv_news_comments_count);
        waitFor(() -> badge(count) != null);
        // The badge must show the server's own comment total for type 1 and article 202, including
        // the comment seeded above.
        String total = call("/content/comment/commentMainList.json", "type", "1", "busyId", "202")
                .getJSONObject("data").getString("total");
        assertEquals(total, badge(count).getText().toString());

        click(web, R.id.ll_news_comment);
        // The comment bar starts the edit screen and the count starts the comment list. Both carry
        // busyId 202, and the list also gets type 1.
        Intent write = shadowOf(web).getNextStartedActivity();
        assertEquals(ScmyEditCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(202L, write.getLongExtra("busyId", 0));
        click(web, R.id.iv_news_comments_count);
        Intent all = shadowOf(web).getNextStartedActivity();
        assertEquals(ScmyCommentsListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(202L, all.getLongExtra("busyId", 0));
        assertEquals(1, all.getIntExtra("type", 0));

        // leaving an article before its comment count arrives shows no failure
        ShadowToast.reset();
        // Builds a second copy of the article and destroys it at once. The one-second idle lets
        // its comment-count request finish after the screen is gone. No toast may appear from it.
        Robolectric.buildActivity(ScmyNewsWebActivity.class, web.getIntent()).setup().pause().stop().destroy();
        idleFor(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTabWithoutNetworkShowsTheLoadFailurePanel() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the second tab shows its load-failure fragment, and the list
        // fragment is not visible.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScmyMainPageActivity main = mainPage();
        click(main, R.id.rb_second);
        Fragment failure = tagged(main, "classroom_list_on_failure");
        assertTrue(failure instanceof LoadFailureFragment);
        assertTrue(failure.getView().isShown());
        assertFalse(tagged(main, "classroom_list").isVisible());
    }

    @Test
    public void myCommentsSwitchTabsAndDeleteOnlyTheChosenOne() {
        long me = loginAs("13900001002", "pw1002");
        comment(me, 1, 201, "第一条");
        comment(me, 1, 202, "第二条");
        comment(me, 2, 2988, "问医生");
        ScmyMainPageActivity main = mineTab();
        click(main, R.id.rl_mine_comment);
        ScmyMyCommentActivity mine = open(main, ScmyMyCommentActivity.class);
        ListView advice = list(mine, "advice", 2);
        // The advice list is newest first, so the later comment "第二条" is row 0.
        assertEquals("第二条", text(advice.getChildAt(0), R.id.tv_content));

        click(mine, R.id.rb_disease_search_two);
        ListView doctor = list(mine, "doctor", 1);
        // Doctor rows show more than the comment text, so only the ending is compared.
        assertTrue(text(doctor.getChildAt(0), R.id.tv_content).endsWith("问医生"));
        // Each radio button shows its own list and hides the other.
        assertFalse(advice.isShown());
        click(mine, R.id.rb_disease_search_one);
        assertTrue(advice.isShown());
        assertFalse(doctor.isShown());

        // Deleting row 0 leaves the other advice comment on screen and on the server. The doctor
        // comment is untouched.
        advice.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        list(mine, "advice", 1);
        assertEquals("第一条", text(advice.getChildAt(0), R.id.tv_content));
        JSONArray left = rows("/content/comment/adviceCommentList.json", "commentUserId", "" + me);
        assertEquals(1, left.size());
        assertEquals("第一条", left.getJSONObject(0).getString("content"));
        assertEquals(1, rows("/content/comment/doctorCommentList.json", "commentUserId", "" + me).size());
    }

    /** Rule: a re-created screen (e.g. after a rotation) holds one tab bar and one list, not two. */
    @Test
    public void aRecreatedMyCommentsScreenHoldsOneOfEach() {
        comment(loginAs("13900001007", "pw1007"), 1, 201, "第一条");
        ActivityController<ScmyMyCommentActivity> screen = Robolectric.buildActivity(ScmyMyCommentActivity.class).setup();
        // After recreate the restored screen must not add a second tab bar or list. Each container
        // keeps exactly one child.
        screen.recreate();
        list(screen.get(), "advice", 1);
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.fl_disease_search_result_selector)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.fl_comment_container)).getChildCount());
    }

    @Test
    public void anEmptyListShowsItsMessage() {
        long me = loginAs("13900001003", "pw1003");
        comment(me, 1, 201, "唯一一条");
        ScmyMyCommentActivity mine = Robolectric.buildActivity(ScmyMyCommentActivity.class).setup().get();
        ListView advice = list(mine, "advice", 1);
        // Deleting the only comment swaps the list for the failure layout with the no-messages
        // text. The doctor tab, which has none, shows the same text.
        advice.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        RefreshListFragment adviceList = (RefreshListFragment) tagged(mine, "advice");
        waitFor(() -> adviceList.getFailureLayout().isShown());
        assertEquals("抱歉,暂无相关留言", text(adviceList.getFailureLayout(), R.id.tv_load_failure));
        assertFalse(advice.isShown());

        click(mine, R.id.rb_disease_search_two);
        RefreshListFragment doctor = (RefreshListFragment) tagged(mine, "doctor");
        waitFor(() -> doctor.getFailureLayout().isShown());
        assertEquals("抱歉,暂无相关留言", text(doctor.getFailureLayout(), R.id.tv_load_failure));
    }

    @Test
    public void anAdviceCommentShowsItsOwnReplies() {
        long me = loginAs("13900001004", "pw1004");
        comment(me, 1, 201, "有问题请教");
        comment(me, 1, 203, "另一条");
        // In newest-first order, index 1 is the comment on article 201. Its contentId gets a reply
        // stored straight in the server's store.
        long asked = rows("/content/comment/adviceCommentList.json", "commentUserId", "" + me)
                .getJSONObject(1).getLongValue("contentId");
        server.store().addReply(asked, "编辑", "已为您解答");
        ScmyMyCommentActivity mine = Robolectric.buildActivity(ScmyMyCommentActivity.class).setup().get();
        // Row 1 is the same comment. Its detail lists just that one reply, with the replier's
        // name.
        shadowOf(list(mine, "advice", 2)).performItemClick(1);
        ScmyAdviceCommentDetailActivity detail = open(mine, ScmyAdviceCommentDetailActivity.class);
        assertEquals("资讯留言详情", text(detail, R.id.titlebar_title));
        ListView replies = list(detail, R.id.fl_common_content, 1);
        assertEquals("已为您解答", text(replies.getChildAt(0), R.id.tv_comment_all_content));
        assertEquals("编辑", text(replies.getChildAt(0), R.id.tv_comment_all_username));
    }

    @Test
    public void aSystemMessageOpensItsDialogAndIsMarkedRead() {
        long me = loginAs("13900001005", "pw1005");
        ScmyMainPageActivity main = mineTab();
        click(main, R.id.rl_mine_sys_msg_alert);
        ScmySysMsgActivity screen = open(main, ScmySysMsgActivity.class);
        JSONArray messages = rows("/common/notify/findSYSNotify.json", "userId", "" + me);
        ListView list = list(screen, R.id.fl_common_content, messages.size());
        // Row 0's unread prompt is shown before the tap.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_sys_msg_prompt).getVisibility());

        // Tapping row 0 shows its title and content in a dialog and hides only that row's prompt.
        // It also marks the message on the server as status 2, while row 1 stays at 1.
        shadowOf(list).performItemClick(0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(messages.getJSONObject(0).getString("title"), text(dialog, R.id.tv_sys_msg_title));
        assertEquals(messages.getJSONObject(0).getString("content"), text(dialog, R.id.tv_sys_msg_content));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_sys_msg_prompt).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_sys_msg_prompt).getVisibility());
        waitFor(() -> rows("/common/notify/findSYSNotify.json", "userId", "" + me).getJSONObject(0).getIntValue("status") == 2);
        assertEquals(1, rows("/common/notify/findSYSNotify.json", "userId", "" + me).getJSONObject(1).getIntValue("status"));
    }

    @Test
    public void receiveMessagesSwitchesOffAfterConfirmationAndOnAtOnce() {
        ScmyMainPageActivity main = mineTab();
        SwitchButton sw = main.findViewById(R.id.sb_receive_msg);
        // The switch starts on. Turning it off needs the dialog's confirmation and stores false
        // under `isReceiveMsg`.
        assertTrue(sw.isChecked());
        tap(sw);
        dialogSaying("确定关闭系统消息？").findViewById(R.id.rl_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(sw.isChecked());
        // The default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertFalse(main.getSharedPreferences("sp_mine", 0).getBoolean("isReceiveMsg", true));

        // Turning it back on needs no dialog and stores true at once.
        tap(sw);
        assertTrue(sw.isChecked());
        assertTrue(main.getSharedPreferences("sp_mine", 0).getBoolean("isReceiveMsg", false));
    }

    @Test
    public void cancellingTheSwitchOffKeepsTheSwitchOn() {
        ScmyMainPageActivity main = mineTab();
        SwitchButton sw = main.findViewById(R.id.sb_receive_msg);
        tap(sw);
        Dialog dialog = dialogSaying("确定关闭系统消息？");
        // Cancelling closes the dialog and leaves both the switch and the stored value on.
        dialog.findViewById(R.id.rl_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(sw.isChecked());
        assertTrue(main.getSharedPreferences("sp_mine", 0).getBoolean("isReceiveMsg", true));
    }

    @Test
    public void clearingTheCacheAfterConfirmationEmptiesItAndTheShownSize() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 4096 bytes in the cache dir show as a size starting with "4.". Confirming the clear
            // deletes the file and resets the label to "0KB".
            out.write(new byte[4096]);
        }
        ScmyMainPageActivity main = mineTab();
        TextView size = main.findViewById(R.id.tv_cache_size);
        assertTrue(size.getText().toString().startsWith("4."));
        click(main, R.id.rl_mine_cleardata);
        dialogSaying("确定清除本地缓存？").findViewById(R.id.rl_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(junk.exists());
        assertEquals("0KB", size.getText().toString());
    }

    @Test
    public void aboutOpensTheServersAboutPage() {
        long me = loginAs("13900001006", "pw1006");
        ScmyMainPageActivity main = mineTab();
        // The name appears only once the personal info has loaded. That reply also carries the
        // aboutMe URL the about row opens.
        waitFor(() -> text(main, R.id.tv_mine_name).equals("用户1006"));
        click(main, R.id.rl_mine_about);
        ScmyWebActivity about = open(main, ScmyWebActivity.class);
        assertTrue(text(about, R.id.titlebar_title).startsWith("关于"));
        String url = call("/common/notify/personalInfo.json", "userId", "" + me).getJSONObject("data").getString("aboutMe");
        assertEquals(url, shadowOf((WebView) about.findViewById(R.id.wv_common)).getLastLoadedUrl());

        // with the server out of reach there is no about url yet: 关于 opens nothing, and the app stays up
        offline(() -> {
            ScmyMainPageActivity offline = mineTab();
            click(offline, R.id.rl_mine_about);
            assertNull(shadowOf(offline).getNextStartedActivity());
        });
    }

    @Test
    public void unstartedScreensOpenWithTheirTitleAndClose() {
        // The about screen closes from its left title-bar button. The orders screen shows its
        // title bar and closes on the device's back.
        ScmyAboutActivity about = byName(ScmyAboutActivity.class);
        assertTrue(text(about, R.id.titlebar_title).startsWith("关于"));
        click(about, R.id.titlebar_left_image);
        assertTrue(about.isFinishing());
        // its title bar is the plain one: no title text and no button, so the device's back closes it
        ScmyMyOrderActivity orders = byName(ScmyMyOrderActivity.class);
        assertTrue(orders.findViewById(R.id.titlebar_title).isShown());
        orders.onBackPressed();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void shareCallbackActivitiesOpenAndClose() {
        // Both callback screens finish right after setup when opened by class name with no extras.
        assertTrue(byName(WXEntryActivity.class).isFinishing());
        assertTrue(byName(WBShareActivity.class).isFinishing());
    }
}
