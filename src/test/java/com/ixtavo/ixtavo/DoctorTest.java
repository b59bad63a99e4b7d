/*
 * Walks the doctor screens as a user would: a hospital page, one of its departments' doctor lists,
 * then a doctor's page. Tests check what these screens show, what they send to the server and
 * which screens they start. The helpers build on one another: doctorList opens the hospital page
 * and taps the department row, and doctorPage taps the first doctor and waits for the article
 * list. Server state is set up or read back through call and rows, so a test can seed data before
 * opening a screen or confirm a change after a tap. Each test that logs in uses its own account.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtavo.ixtavo.activity.ScmyCollectDocActivity;
import com.ixtavo.ixtavo.adapter.DoctorCollectAdapter;
import com.ixtavo.ixtavo.adapter.DoctorListAdapter;
import com.ixtavo.ixtavo.entity.response.ScmyRspCollectList;
import com.ixtavo.ixtavo.entity.response.ScmyRspDoctorsList;
import com.ixtavo.ixtavo.activity.ScmyCommentsListActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorInfoMoreArticleActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyEditCommentActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.activity.ScmyMoreDeptActivity;
import com.ixtavo.ixtavo.activity.ScmyNewsWebActivity;
import com.ixtavo.ixtavo.fragment.CollectedDoctorsFragment;
import com.ixtavo.ixtavo.fragment.CommentsFragment;
import com.ixtavo.ixtavo.fragment.DeptSearchFragment;
import com.ixtavo.ixtavo.fragment.DoctorArticleListFragment;
import com.ixtavo.ixtavo.fragment.DoctorCommentsFragment;
import com.ixtavo.ixtavo.fragment.DoctorFaqFragment;
import com.ixtavo.ixtavo.fragment.DoctorListFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DoctorTest extends AppTestBase {

    /**
     * Returns the first attached fragment that is an instance of type, cast with type.cast so
     * callers need no cast of their own. An AssertionError naming the class makes a missing
     * fragment fail the test at once.
     */
    static <T> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /**
     * Builds a fresh view for the position with no view to recycle, so the text read is what
     * getView sets for that row and not a leftover.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static ListView loaded(Activity activity, Class<? extends RefreshListFragment> type) {
        RefreshListFragment f = fragment(activity, type);
        // A list ends its load either with an adapter or with the failure layout shown, so both
        // outcomes end the wait.
        waitFor(() -> f.getListView().getAdapter() != null || f.getFailureLayout().getVisibility() == View.VISIBLE);
        return f.getListView();
    }

    static void tapRow(ListView list, int i) {
        // Passes the real row view and the adapter's own id for the position, so a listener that
        // reads either one gets true values.
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
    }

    static String failure(Activity activity) {
        // Reads the message inside the failure layout, whether or not that layout is currently
        // visible.
        return text(activity.findViewById(R.id.rl_load_failure), R.id.tv_load_failure);
    }

    /** The user's pull on a list: down (dp > 0) refreshes, up (dp < 0) loads more. */
    static void pull(Activity activity, float dp) {
        View v = activity.findViewById(R.id.x_refresh_view);
        // Converts dp to pixels with the screen density. With density 1.5, a pull of 60 runs from
        // y 300 to 390, and a pull of -60 runs to 210.
        float y = 300, to = y + dp * v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Only a down and an up are sent, 100 ms apart, with no move events between them. The
        // refresh view has to act on that pair alone.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    /** The user scrolls the list to the row (to the top or the bottom). */
    static void scrollTo(ListView list, int position) {
        // setSelection brings the row into view. The wait ends when the list cannot scroll any
        // further that way: upward for position 0, downward for anything else. The helper is
        // therefore meant only for the first or the last row.
        list.setSelection(position);
        waitFor(() -> !list.canScrollVertically(position == 0 ? -1 : 1));
    }

    /** Hospital page, then its department, as the user walks to the doctor list. */
    static ScmyDoctorsInfoActivity doctorList(long hospitalId, String dept) {
        ScmyHospitalInfoActivity hospital = open(ScmyHospitalInfoActivity.class,
                new Intent().putExtra("hospital_id", hospitalId).putExtra("hospital_name", "医院"));
        // The department list is found by its tag and waited for before any row is read.
        RefreshListFragment depts = (RefreshListFragment) hospital.getFragmentManager().findFragmentByTag("hospital_info_list");
        waitFor(() -> depts.getListView().getAdapter() != null);
        ListView list = depts.getListView();
        int i = 0;
        // Matches by prefix, so the row text may carry more after the department name. The scan
        // has no end check and expects the department to be present.
        while (!text(row(list, i), R.id.tv_item_dept_name).startsWith(dept)) {
            i++;
        }
        tapRow(list, i);
        return open(ScmyDoctorsInfoActivity.class, next(hospital, ScmyDoctorsInfoActivity.class));
    }

    /** The doctor list's only doctor of the department, opened with a tap. */
    static ScmyDoctorsInfoDetailsActivity doctorPage(long hospitalId, String dept) {
        ScmyDoctorsInfoActivity doctors = doctorList(hospitalId, dept);
        // Row 0 is the department's single doctor in the data these tests use.
        tapRow(loaded(doctors, DoctorListFragment.class), 0);
        ScmyDoctorsInfoDetailsActivity page = open(ScmyDoctorsInfoDetailsActivity.class,
                next(doctors, ScmyDoctorsInfoDetailsActivity.class));
        // The page counts as ready once its article list view exists and has an adapter. The other
        // sections on the page are read without any further wait.
        waitFor(() -> page.findViewById(R.id.lv_article) != null
                && ((ListView) page.findViewById(R.id.lv_article)).getAdapter() != null);
        return page;
    }

    static ScmyMainPageActivity mineTab() {
        ScmyMainPageActivity main = open(ScmyMainPageActivity.class, new Intent());
        ((RadioButton) main.findViewById(R.id.rb_third)).performClick();
        waitFor(() -> true);
        return main;
    }

    // J18
    @Test
    public void doctorListOfAHospitalDepartment() {
        ScmyDoctorsInfoActivity activity = doctorList(1, "心血管内科");
        ListView list = loaded(activity, DoctorListFragment.class);
        // The title joins hospital and department with a hyphen, while the row below joins them
        // with two spaces.
        assertEquals("市第一人民医院-心血管内科", text(activity, R.id.titlebar_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_common_navibar).getVisibility());
        assertEquals("电话咨询", text(activity, R.id.tv_bottom_btn_left));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李明", text(row(list, 0), R.id.tv_item_doctor_name));
        assertEquals("市第一人民医院  心血管内科", text(row(list, 0), R.id.tv_item_doc_hospital_name));

        tapRow(list, 0);
        Intent page = next(activity, ScmyDoctorsInfoDetailsActivity.class);
        // The doctor travels as a long docId, with the hospital and department names as separate
        // string extras.
        assertEquals(2988, page.getLongExtra("docId", 0));
        assertEquals("市第一人民医院", page.getStringExtra("hosName"));
        assertEquals("心血管内科", page.getStringExtra("deptName"));

        // a pull down asks the server again: with the server gone, the failure message shows
        offline(() -> {
            // Inside offline, a 60 dp pull downward asks the server again. The request fails, so
            // the failure layout becomes visible.
            pull(activity, 60);
            waitFor(() -> activity.findViewById(R.id.rl_load_failure).getVisibility() == View.VISIBLE);
        });
        // The message is still there after the server is back, because nothing reloads the list.
        assertEquals("请求失败,请重试", failure(activity));
    }

    /** Rule: a recycled row shows no specialty when its doctor has none, in both doctor lists. */
    @Test
    public void aRecycledDoctorRowDropsThePreviousSpecialty() {
        Fragment f = fragment(doctorList(1, "心血管内科"), DoctorListFragment.class);
        // Two doctors in the shape of the list response: the first has a specialty and the second
        // has an empty one.
        String two = "{data:{eles:[{name:'甲',shanchang:'胃炎'},{name:'乙',shanchang:''}]}}";
        for (BaseAdapter adapter : new BaseAdapter[]{
                new DoctorListAdapter(JSON.parseObject(two, ScmyRspDoctorsList.class), f),
                new DoctorCollectAdapter(JSON.parseObject(two.replace("name", "docName").replace("shanchang", "docShanchang"),
                        ScmyRspCollectList.class), f)}) {
            // No parent is passed, because only the text is read.
            View row = adapter.getView(0, null, null);
            assertEquals("擅长 : 胃炎", text(row, R.id.tv_item_doc_skilled));
            // Row 1 is built into row 0's view, as a scrolling list recycles it. The empty
            // specialty must clear the field rather than keep the previous text or its prefix.
            assertEquals("", text(adapter.getView(1, row, null), R.id.tv_item_doc_skilled));
        }
    }

    @Test
    public void aDepartmentWithoutDoctorsSaysSo() {
        ScmyMoreDeptActivity depts = open(ScmyMoreDeptActivity.class, new Intent().putExtra("keyword", "妇科"));
        ListView list = loaded(depts, DeptSearchFragment.class);
        // The test expects the first matching department to have no doctors.
        tapRow(list, 0);
        ScmyDoctorsInfoActivity doctors = open(ScmyDoctorsInfoActivity.class, next(depts, ScmyDoctorsInfoActivity.class));
        loaded(doctors, DoctorListFragment.class);
        // An empty doctor list shows the same message as a search that found nothing.
        assertEquals("搜索无结果", failure(doctors));
    }

    // J17
    @Test
    public void doctorPageShowsTheDoctor() {
        ScmyDoctorsInfoDetailsActivity page = doctorPage(1, "心血管内科");
        assertEquals("李明", text(page, R.id.tv_doctors_details_name));
        assertEquals("主任医师", text(page, R.id.tv_doctors_details_prof));
        assertEquals("市第一人民医院 心血管内科", text(page, R.id.tv_doctors_details_dept));
        assertEquals("锦旗数 3", text(page, R.id.tv_doctors_details_flag));
        ViewGroup tags = page.findViewById(R.id.flow_doctors_details_skilled);
        assertEquals(3, tags.getChildCount());
        assertEquals("冠心病", ((TextView) tags.getChildAt(1)).getText().toString());

        // am "1010100", pm "0100000": Monday morning and Tuesday afternoon are highlighted
        GridView week = page.findViewById(R.id.gv_doctor_work_time);
        // A highlighted cell uses the primary colour; other cells only need to differ from it.
        int on = page.getResources().getColor(R.color.colorPrimary);
        TextView monAm = (TextView) week.getAdapter().getView(7, null, week).findViewById(R.id.tv_item_workday);
        TextView tueAm = (TextView) week.getAdapter().getView(8, null, week).findViewById(R.id.tv_item_workday);
        TextView tuePm = (TextView) week.getAdapter().getView(15, null, week).findViewById(R.id.tv_item_workday);
        assertEquals(on, monAm.getCurrentTextColor());
        assertTrue(on != tueAm.getCurrentTextColor());
        assertEquals(on, tuePm.getCurrentTextColor());

        View diseases = page.findViewById(R.id.fl_doctors_details_disease_top3);
        assertEquals("高血压", text(diseases, R.id.tv_scalebar_name_one));
        // Counts are shown with their unit appended.
        assertEquals("30例", text(diseases, R.id.tv_scalebar_count_one));
        assertEquals("介入治疗", text(page.findViewById(R.id.fl_doctors_details_way_top3), R.id.tv_scalebar_name_one));

        View comments = fragment(page, DoctorCommentsFragment.class).getView();
        // Section header counts are wrapped in brackets.
        assertEquals("(1)", text(comments, R.id.tv_doctor_details_section_count));
        ListView commentList = comments.findViewById(R.id.lv_coment);
        assertEquals("李医生看病很仔细，谢谢！", text(row(commentList, 0), R.id.tv_comment_content));

        View articles = fragment(page, DoctorFaqFragment.class).getView();
        assertEquals("(2)", text(articles, R.id.tv_doctor_details_section_count));
        ListView articleList = articles.findViewById(R.id.lv_article);
        assertEquals(2, articleList.getAdapter().getCount());
        assertEquals("冠心病的早期信号", text(row(articleList, 0), R.id.tv_faq_name));
    }

    // J14
    @Test
    public void collectAndUncollectTheDoctor() {
        long user = loginAs("13900007141", "pw7141");
        // The label belongs to a home screen opened before the doctor page and is read again after
        // each click. The mine tab must therefore update while another screen is in front of it.
        TextView label = mineTab().findViewById(R.id.tv_mine_collect_doc);
        ScmyDoctorsInfoDetailsActivity page = doctorPage(1, "骨科");
        ImageView collect = page.findViewById(R.id.ib_doctor_details_title_collect);

        collect.performClick();
        waitForToast("添加收藏成功");
        // The icon is identified by the resource it was created from, read through the drawable's
        // shadow.
        assertEquals(R.drawable.collect_light_checked, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // On the server, this user must have exactly one stored collection, and it must be for the
        // doctor on the page.
        JSONArray stored = rows("/content/favor/collectDocList.json", "userId", "" + user);
        assertEquals(1, stored.size());
        assertEquals(2990, stored.getJSONObject(0).getLongValue("docId"));
        assertTrue(ScmyCoreUtils.isCollected(user, 2990, 1));
        assertEquals("收藏的医生(1)", label.getText().toString());

        // A second click on the same icon removes the collection. The icon, the server rows, the
        // local check and the label all return to their earlier state.
        collect.performClick();
        waitForToast("移除收藏成功");
        assertEquals(R.drawable.collect_light_unchecked, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertEquals(0, rows("/content/favor/collectDocList.json", "userId", "" + user).size());
        assertFalse(ScmyCoreUtils.isCollected(user, 2990, 1));
        assertEquals("收藏的医生(0)", label.getText().toString());
    }

    @Test
    public void aGuestsCollectOpensLoginAndChangesNothing() {
        ScmyDoctorsInfoDetailsActivity page = doctorPage(1, "骨科");
        ImageView collect = page.findViewById(R.id.ib_doctor_details_title_collect);
        // The icon is recorded before the click so the test can show the click left it unchanged.
        int icon = shadowOf(collect.getDrawable()).getCreatedFromResId();
        collect.performClick();
        waitFor(() -> true);
        // A guest's click only starts the login screen.
        next(page, ScmyLoginActivity.class);
        assertEquals(icon, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertFalse(ScmyCoreUtils.isCollected(0, 2990, 1));
        assertEquals(0, ScmyCoreUtils.getDoctorsCollectCount());
        // No toast appeared at all, so neither success message was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // J15
    @Test
    public void collectedDoctorsOpenTheDoctorsPage() {
        long user = loginAs("13900007151", "pw7151");
        // The collection is added straight through the server before the mine tab opens, so the
        // list must load it from there.
        call("/content/favor/addCollect.json", "userId", "" + user, "collectId", "2992", "type", "1");
        ScmyMainPageActivity main = mineTab();
        main.findViewById(R.id.rl_mine_collect_doc).performClick();
        ScmyCollectDocActivity collected = open(ScmyCollectDocActivity.class, next(main, ScmyCollectDocActivity.class));
        ListView list = loaded(collected, CollectedDoctorsFragment.class);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("刘洋", text(row(list, 0), R.id.tv_item_doctor_name));

        tapRow(list, 0);
        ScmyDoctorsInfoDetailsActivity page = open(ScmyDoctorsInfoDetailsActivity.class,
                next(collected, ScmyDoctorsInfoDetailsActivity.class));
        // Waits for the name, because the page fills its details in after it opens.
        waitFor(() -> "刘洋".equals(text(page, R.id.tv_doctors_details_name)));
        assertEquals("市妇女儿童医院 儿科", text(page, R.id.tv_doctors_details_dept));
    }

    // J16
    @Test
    public void likeRaisesTheCount() {
        ScmyDoctorsInfoDetailsActivity page = doctorPage(2, "脾胃病科");
        // The like count is read from the page as a plain number.
        int likes = Integer.parseInt(text(page, R.id.tv_doctors_details_like));
        page.findViewById(R.id.rl_bottom_btn_mid).performClick();
        waitForToast("点赞成功");
        assertEquals(likes + 1, Integer.parseInt(text(page, R.id.tv_doctors_details_like)));
        // The server's doctor record carries the raised count as zanNum, so the like was stored
        // and not only shown.
        JSONObject doctor = call("/basic/doc/getDocDetailInfoById.json", "id", "2991").getJSONObject("data").getJSONObject("doctor");
        assertEquals(likes + 1, doctor.getIntValue("zanNum"));
    }

    // J19
    @Test
    public void commentOnTheDoctor() {
        loginAs("13900007191", "pw7191");
        ScmyDoctorsInfoDetailsActivity page = doctorPage(2, "脾胃病科");
        page.findViewById(R.id.rl_bottom_btn_right).performClick();
        ScmyEditCommentActivity edit = open(ScmyEditCommentActivity.class, next(page, ScmyEditCommentActivity.class));
        assertEquals("我要留言", text(edit, R.id.titlebar_title));

        // an empty comment is refused with the code's message and nothing is sent
        edit.findViewById(R.id.titlebar_right_text).performClick();
        waitFor(() -> true);
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_content)).setText("陈医生很耐心");
        edit.findViewById(R.id.titlebar_right_text).performClick();
        waitForToast("提交成功，等待审核");
        assertTrue(edit.isFinishing());
        // Stored comments are looked up by type 2, with the doctor's id as busyId.
        JSONArray stored = rows("/content/comment/commentMainList.json", "type", "2", "busyId", "2991");
        assertEquals(1, stored.size());
        assertEquals("陈医生很耐心", stored.getJSONObject(0).getString("content"));
    }

    // J20
    @Test
    public void allCommentsAndOneWithItsReply() {
        ScmyDoctorsInfoDetailsActivity page = doctorPage(1, "心血管内科");
        page.findViewById(R.id.rl_doctor_comments_more).performClick();
        ScmyCommentsListActivity all = open(ScmyCommentsListActivity.class, next(page, ScmyCommentsListActivity.class));
        ListView list = loaded(all, CommentsFragment.class);
        assertEquals("所有留言", text(all, R.id.titlebar_title));
        View first = row(list, 0);
        assertEquals("张女士", text(first, R.id.tv_comment_all_username));
        assertEquals("医生回复:", text(first, R.id.tv_comment_all_reply_user));
        assertEquals("不客气，记得按时复查。", text(first, R.id.tv_comment_all_reply_content));

        tapRow(list, 0);
        // Tapping a comment opens a dialog with its full text. The dialog's views live in its own
        // window, not in the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("李医生看病很仔细，谢谢！", text(dialog.getWindow().getDecorView(), R.id.tv_comment_all_content));
        // In the dialog, the reply line names the doctor instead of showing the generic label from
        // the row.
        assertEquals("李明回复:不客气，记得按时复查。", text(dialog.getWindow().getDecorView(), R.id.tv_comment_all_reply_content));
    }

    @Test
    public void loadMoreGrowsThePageUntilTheTotalThenStops() {
        long user = loginAs("13900007201", "pw7201");
        // Twelve comments on one doctor are added through the server before the page opens.
        for (int i = 1; i <= 12; i++) {
            call("/content/comment/addComment.json", "type", "2", "busyId", "2993", "commentUserId", "" + user, "content", "第" + i + "条");
        }
        ScmyDoctorsInfoDetailsActivity page = doctorPage(4, "全科");
        page.findViewById(R.id.rl_doctor_comments_more).performClick();
        ScmyCommentsListActivity all = open(ScmyCommentsListActivity.class, next(page, ScmyCommentsListActivity.class));
        ListView list = loaded(all, CommentsFragment.class);
        // The first page holds ten comments.
        assertEquals(10, list.getAdapter().getCount());

        // The list must be at its bottom before the upward pull loads more.
        scrollTo(list, 9);
        pull(all, -60);
        // The second page adds the remaining two.
        waitFor(() -> list.getAdapter().getCount() == 12);
        // the whole total is shown: a further pull asks for nothing, though the server has more now
        call("/content/comment/addComment.json", "type", "2", "busyId", "2993", "commentUserId", "" + user, "content", "第13条");
        scrollTo(list, 11);
        pull(all, -60);
        // The expected outcome is that nothing changes, so the test idles for a fixed time instead
        // of waiting on a condition.
        idleFor(1000);
        assertEquals(12, list.getAdapter().getCount());

        // a pull down at the top starts again from the first page, newest first
        scrollTo(list, 0);
        pull(all, 60);
        // A downward pull at the top reloads the first page, now headed by the newest comment, and
        // replaces the twelve rows with ten.
        waitFor(() -> "第13条".equals(text(row(list, 0), R.id.tv_comment_all_content)));
        assertEquals(10, list.getAdapter().getCount());
    }

    // J21, and a comment on an article (J19, J20 for a news item)
    @Test
    public void moreArticlesOfTheDoctorOnScreen() {
        loginAs("13900007211", "pw7211");
        ScmyDoctorsInfoDetailsActivity page = doctorPage(1, "消化内科");
        page.findViewById(R.id.rl_common_article).performClick();
        ScmyDoctorInfoMoreArticleActivity more = open(ScmyDoctorInfoMoreArticleActivity.class,
                next(page, ScmyDoctorInfoMoreArticleActivity.class));
        ListView list = loaded(more, DoctorArticleListFragment.class);
        assertEquals("更多文章", text(more, R.id.titlebar_title));
        assertEquals(1, list.getAdapter().getCount());
        View article = row(list, 0);
        assertEquals("胃炎患者的日常护理", text(article, R.id.tv_faq_name));
        // The label and the number are separated by two spaces.
        assertEquals("阅读量  30", text(article, R.id.tv_faq_read_count));

        // The click goes to the container view inside the row, not to the list item.
        article.findViewById(R.id.ll_article_container).performClick();
        Intent intent = next(more, ScmyNewsWebActivity.class);
        assertEquals("胃炎患者的日常护理", intent.getStringExtra("title"));
        // The article id travels as busyId, the same key under which comments on it are stored.
        assertEquals(303, intent.getLongExtra("busyId", 0));
        ScmyNewsWebActivity web = open(ScmyNewsWebActivity.class, intent);

        // The news screen's comment button opens the same edit screen used for doctors.
        web.findViewById(R.id.ll_news_comment).performClick();
        ScmyEditCommentActivity edit = open(ScmyEditCommentActivity.class, next(web, ScmyEditCommentActivity.class));
        ((EditText) edit.findViewById(R.id.et_content)).setText("很有用");
        edit.findViewById(R.id.titlebar_right_text).performClick();
        waitForToast("提交成功，等待审核");

        web.findViewById(R.id.iv_news_comments_count).performClick();
        ScmyCommentsListActivity all = open(ScmyCommentsListActivity.class, next(web, ScmyCommentsListActivity.class));
        ListView comments = loaded(all, CommentsFragment.class);
        // The new comment is listed straight after submission, with no further step between.
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("很有用", text(row(comments, 0), R.id.tv_comment_all_content));
    }
}
