/*
 * Robolectric tests for the hospital screens: the searchable and filterable hospital list, the
 * hospital page with its departments, the details page with sharing, and the map screen's label
 * filter. Most tests start from openList, which opens the list and waits for the four unfiltered
 * names in ALL, then drive the screen through its views and check either the rows the list
 * fragment binds or the Intent captured as the next started activity. The helpers hospitals, names
 * and tapRow let each test read and tap the list fragment's rows without laying them out on
 * screen. openHospital chains the list and hospital page so that later tests start from a loaded
 * hospital.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalzeMapActivity;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HospitalTest extends AppTestBase {
    /**
     * The four hospitals in the order the unfiltered list shows them; row indexes used by tapRow
     * and openHospital refer to this order.
     */
    static final List<String> ALL = Arrays.asList("市第一人民医院", "市中医医院", "市妇女儿童医院", "东区社区医院");

    /** The text of one view in every row the list's adapter binds. */
    static void tapRow(ListView list, int position) {
        // Builds the row's view from the adapter with no recycled view and hands it, the position
        // and the adapter's item id to performItemClick, so the list's item-click listener gets
        // the same arguments as a real tap, even for rows that are not on screen.
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
    }

    static RefreshListFragment hospitals(Activity a) {
        // Finds the list fragment by its tag; the cast fails at once if the tag holds some other
        // fragment type.
        return (RefreshListFragment) tagged(a, "hospital_recomm_list");
    }

    static List<String> names(Activity a) {
        // Reads the hospital-name view of every row, so list contents and order can be compared
        // with plain lists.
        return texts(hospitals(a).getListView(), R.id.tv_hospital_name);
    }

    static ScmyHospitalDirectActivity openList() {
        // Starts the list screen with an empty Intent, so no launch keyword narrows the first
        // load.
        ScmyHospitalDirectActivity a = open(ScmyHospitalDirectActivity.class, new Intent());
        waitFor(() -> names(a).equals(ALL));
        return a;
    }

    @Test
    public void listSearchesByNameAndOpensTheHospital() {
        ScmyHospitalDirectActivity a = openList();
        EditText field = a.findViewById(R.id.et_search);
        View clean = a.findViewById(R.id.iv_search_clean);
        // Typing alone shows the clear icon, before any search runs.
        field.setText("中医");
        assertEquals(View.VISIBLE, clean.getVisibility());
        // The keyboard's search action is one way to run the search; the search icon below is the
        // other.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(a).equals(Arrays.asList("市中医医院")));
        // Tapping the clear icon must both empty the field and bring back the full list.
        clean.performClick();
        assertEquals("", field.getText().toString());
        waitFor(() -> names(a).equals(ALL));
        field.setText("妇女");
        a.findViewById(R.id.iv_hospital_search).performClick();
        waitFor(() -> names(a).equals(Arrays.asList("市妇女儿童医院")));
        // Emptying the field by hand also restores the full list, without pressing search.
        field.setText("");
        waitFor(() -> names(a).equals(ALL));

        // Row 2 of the restored list is the third hospital, which carries id 3; the first hospital
        // carries id 1 in the department test below.
        tapRow(hospitals(a).getListView(), 2);
        Intent info = next(a, ScmyHospitalInfoActivity.class);
        assertEquals(3L, info.getLongExtra("hospital_id", 0));
        assertEquals("市妇女儿童医院", info.getStringExtra("hospital_name"));
    }

    /** Rule: a re-created screen (e.g. after a rotation) holds one list and one failure panel, not two of each. */
    @Test
    public void aRecreatedListScreenHoldsOneListAndOnePanel() {
        // setup runs the full create-to-resume lifecycle before the screen is re-created.
        ActivityController<ScmyHospitalDirectActivity> screen = Robolectric.buildActivity(ScmyHospitalDirectActivity.class, new Intent()).setup();
        screen.recreate();
        waitFor(() -> names(screen.get()).equals(ALL));
        // Two children means one list view and one failure panel; re-creation that added fragments
        // again would make four.
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.fl_search_content)).getChildCount());
    }

    /** Rule: the launch keyword seeds the search once; coming back keeps the user's own search. */
    @Test
    public void aLaunchKeywordDoesNotOverwriteTheUsersSearch() {
        // The keyword extra seeds the first search, so the initial load shows only the matching
        // hospital.
        ActivityController<ScmyHospitalDirectActivity> screen = Robolectric.buildActivity(ScmyHospitalDirectActivity.class,
                new Intent().putExtra("keyword", "中医")).setup();
        ScmyHospitalDirectActivity a = screen.get();
        waitFor(() -> names(a).equals(Arrays.asList("市中医医院")));
        EditText field = a.findViewById(R.id.et_search);
        field.setText("妇女");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(a).equals(Arrays.asList("市妇女儿童医院")));
        // Runs the screen back to resumed, where a keyword seeded again would undo the user's
        // search.
        screen.pause().stop().restart().start().resume();
        // Passes an always-true condition so any reload queued by the restart has a chance to run
        // before the checks.
        waitFor(() -> true);
        assertEquals("妇女", field.getText().toString());
        assertEquals(Arrays.asList("市妇女儿童医院"), names(a));
    }

    /** Rule: a hospital that the server does not know leaves the page without details to open. */
    @Test
    public void anUnknownHospitalOpensNoDetails() {
        // Id 99 is not among the hospitals the list returns, so the page has no record to hand on.
        ScmyHospitalInfoActivity a = open(ScmyHospitalInfoActivity.class,
                new Intent().putExtra("hospital_id", 99L).putExtra("hospital_name", "医院"));
        // Gives the page's load time to finish, so the tap below sees its final state.
        idleFor(1000);
        a.findViewById(R.id.ll_hospital_prof).performClick();
        // No activity started means the profile tap did nothing without a loaded hospital.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nameWithoutMatchShowsEmptyMessage() {
        ScmyHospitalDirectActivity a = openList();
        EditText field = a.findViewById(R.id.et_search);
        field.setText("没有这家");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RefreshListFragment list = hospitals(a);
        // A search with no match shows the failure panel rather than an empty list, with the
        // no-match message in its text view.
        waitFor(() -> list.getFailureLayout().getVisibility() == View.VISIBLE);
        assertEquals("抱歉,暂无相关医院", ((TextView) list.getFailureLayout().findViewById(R.id.tv_load_failure)).getText().toString());
    }

    @Test
    public void cityAndTypePopupsReloadAndTypeNarrowsTheList() {
        ScmyHospitalDirectActivity a = openList();
        a.findViewById(R.id.rl_location_classify).performClick();
        // The city picker is a PopupWindow, taken as the latest one the application has shown.
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(cities.isShowing());
        ListView cityList = (ListView) cities.getContentView().findViewById(R.id.lv_common);
        List<String> cityNames = texts(cityList, R.id.tv_item_text);
        // The city is found by its text rather than a fixed row, so the test holds whatever order
        // the cities come in.
        int chengdu = cityNames.indexOf("成都");
        assertTrue(cityNames.containsAll(Arrays.asList("北京", "上海", "成都")));
        tapRow(cityList, chengdu);
        // Picking a city closes the popup.
        assertFalse(cities.isShowing());
        waitFor(() -> text(a, R.id.tv_location_classify).equals("成都"));
        // Switching to this city keeps the same four hospitals.
        assertEquals(ALL, names(a));

        a.findViewById(R.id.rl_hospital_classify).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView typeList = (ListView) types.getContentView().findViewById(R.id.lv_common);
        // The type list has a fixed order, with "all hospitals" first.
        assertEquals(Arrays.asList("全部医院", "综合医院", "专科医院", "中医医院"), texts(typeList, R.id.tv_item_text));
        // Row 1 picks general hospitals, which leaves the first and fourth hospitals in their
        // original order.
        tapRow(typeList, 1);
        waitFor(() -> names(a).equals(Arrays.asList("市第一人民医院", "东区社区医院")));
        assertEquals("综合医院", text(a, R.id.tv_hospital_classify));

        a.findViewById(R.id.rl_hospital_classify).performClick();
        // Taps the list captured from the first opening, so this relies on the type popup reusing
        // its content view; row 0 clears the type filter.
        tapRow(typeList, 0);
        waitFor(() -> names(a).equals(ALL));
        assertEquals("全部医院", text(a, R.id.tv_hospital_classify));
    }

    @Test
    public void nearbyOrdersByDistanceFromTheReportedPlace() {
        ScmyHospitalDirectActivity a = openList();
        ListView list = hospitals(a).getListView();
        // Before any location is known, a row's distance block stays hidden.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.rl_hospital_gpi).getVisibility());
        // Reports a position through LocationClient that the nearby ordering measures from.
        LocationClient.setLocation(30.6290, 104.1190, "东风路5号");
        // Coordinates are stored with trailing zeros dropped: 30.6290 and 104.1190 become
        // "30.629,104.119".
        waitFor(() -> ScmyCoreUtils.getCoordinates().equals("30.629,104.119"));
        a.findViewById(R.id.rl_nearby_classify).performClick();
        waitFor(() -> names(a).get(0).equals("东区社区医院"));
        // Nearby reorders all four hospitals by distance, nearest first, rather than filtering any
        // out.
        assertEquals(Arrays.asList("东区社区医院", "市第一人民医院", "市妇女儿童医院", "市中医医院"), names(a));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_hospital_gpi).getVisibility());
        // The nearest hospital shows its distance, here 0.1 km.
        assertEquals("0.1km", ((TextView) row.findViewById(R.id.tv_gpi)).getText().toString());

        // a second tap turns the highlighted item off
        a.findViewById(R.id.rl_nearby_classify).performClick();
        // The nearby item toggles, so a second tap clears its selected state.
        assertFalse(a.findViewById(R.id.rl_nearby_classify).isSelected());
    }

    @Test
    public void failurePanelWithoutNetworkRetriesOnceThereIsOne() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScmyHospitalDirectActivity a = open(ScmyHospitalDirectActivity.class, new Intent());
        // Opening without a network shows the connection toast at once.
        assertEquals("连接失败, 请检查网络", ShadowToast.getTextOfLatestToast());
        // The failure panel is a fragment of its own under a separate tag, shown instead of the
        // list fragment.
        View retry = tagged(a, "hospital_recomm_list_on_failure").getView();
        assertTrue(retry.isShown());
        assertFalse(hospitals(a).getView().isShown());
        // A retry while still offline leaves the panel in place.
        retry.findViewById(R.id.rl_load_failure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(retry.isShown());
        // Reports a connected Wi-Fi network, so the next retry can reach the server.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.findViewById(R.id.rl_load_failure).performClick();
        // A successful retry loads the full list and swaps the panel back out for the list.
        waitFor(() -> names(a).equals(ALL));
        assertFalse(retry.isShown());
        assertTrue(hospitals(a).getView().isShown());
    }

    static ScmyHospitalInfoActivity openHospital(int row) {
        ScmyHospitalDirectActivity list = openList();
        // Taps the given row and opens the hospital page with the exact Intent the list started.
        tapRow(hospitals(list).getListView(), row);
        ScmyHospitalInfoActivity a = open(ScmyHospitalInfoActivity.class, next(list, ScmyHospitalInfoActivity.class));
        // A non-empty level text is the sign that the hospital record has loaded.
        waitFor(() -> text(a, R.id.tv_hospital_intro_level).length() > 0);
        return a;
    }

    @Test
    public void hospitalPageShowsInfoAndDepartmentsThatOpenDoctors() {
        // Row 0 is the first hospital, whose level, phone and address are checked below.
        ScmyHospitalInfoActivity a = openHospital(0);
        assertEquals("市第一人民医院", text(a, R.id.titlebar_title));
        assertEquals("三级甲等", text(a, R.id.tv_hospital_intro_level));
        assertEquals("028-86000001", text(a, R.id.tv_hospital_intro_phone));
        assertEquals("人民南路一段18号", text(a, R.id.tv_hospital_intro_address));
        // Departments live in a separate list fragment found by its own tag.
        RefreshListFragment depts = (RefreshListFragment) a.getFragmentManager().findFragmentByTag("hospital_info_list");
        // The adapter is set only after the departments load, so the wait comes before reading
        // rows.
        waitFor(() -> depts.getListView().getAdapter() != null);
        assertEquals(Arrays.asList("心血管内科", "消化内科", "骨科"), texts(depts.getListView(), R.id.tv_item_dept_name));
        // Each department's doctor count is shown as text, one per department here.
        assertEquals(Arrays.asList("1", "1", "1"), texts(depts.getListView(), R.id.tv_item_dept_doc_count));
        tapRow(depts.getListView(), 1);
        // Row 1 is the second department; its Intent carries the hospital id as an int under
        // "hid", though the list passed it on as a long.
        Bundle doctors = next(a, ScmyDoctorsInfoActivity.class).getExtras();
        assertEquals(1, doctors.getInt("hid"));
        assertEquals(12, doctors.getInt("departmentId"));
        // The title joins the hospital name and department name with a hyphen.
        assertEquals("市第一人民医院-消化内科", doctors.getString("title"));
    }

    @Test
    public void phoneButtonDialsTheHospital() {
        // Row 1 is the second hospital, whose phone ends in 02.
        ScmyHospitalInfoActivity a = openHospital(1);
        a.findViewById(R.id.rl_bottom_btn_left).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        // The button opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86000002", dial.getDataString());
    }

    @Test
    public void detailsShowEveryFieldAndShareReportsItsResult() {
        // Row 3 is the fourth hospital, whose profile opens the details page.
        ScmyHospitalInfoActivity info = openHospital(3);
        info.findViewById(R.id.ll_hospital_prof).performClick();
        Intent intent = next(info, ScmyHospitalInfoDetailsActivity.class);
        // Overwrites the traffic extra with an empty string so the fallback text can be checked.
        intent.putExtra("traffic", ""); // as the intro hands on a hospital whose traffic field is empty
        ScmyHospitalInfoDetailsActivity a = open(ScmyHospitalInfoDetailsActivity.class, intent);
        assertEquals("东区社区医院", text(a, R.id.tv_hospital_intro_details));
        assertEquals("二级甲等", text(a, R.id.tv_hospital_intro_details_level));
        assertEquals("综合医院", text(a, R.id.tv_hospital_intro_details_type));
        assertEquals("028-86000004", text(a, R.id.tv_phone));
        assertEquals("东风路4号", text(a, R.id.tv_address));
        assertEquals("社区常见病诊疗。", text(a, R.id.tv_hospital_intro_details_info_content));
        // An empty traffic field is shown as the placeholder text rather than left blank.
        assertEquals("暂无", text(a, R.id.tv_trafic));

        for (int target : new int[]{R.id.iv_share_qq, R.id.iv_share_weixin, R.id.iv_share_weibo}) {
            // Clearing toasts first means a success toast from the previous target cannot satisfy
            // this round's wait.
            ShadowToast.reset();
            // Each round opens a fresh share dialog from the title-bar button.
            a.findViewById(R.id.titlebar_right_image).performClick();
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share.isShowing());
            share.findViewById(target).performClick();
            waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void mapScreenFiltersDiseaseLabelsAsTheUserTypes() {
        ScmyHospitalzeMapActivity a = open(ScmyHospitalzeMapActivity.class, new Intent());
        ListView labels = a.findViewById(R.id.lv_hospitalzemap);
        waitFor(() -> labels.getAdapter() != null);
        // The map screen shows four disease labels once its adapter is set.
        assertEquals(Arrays.asList("心血管", "消化", "骨科", "儿科"), texts(labels, R.id.tv_item_text));
        EditText field = a.findViewById(R.id.et_search);
        field.setText("科");
        // Filtering runs as the user types, with no search action: the checks follow setText
        // directly, and one character keeps the two labels that contain it.
        assertEquals(Arrays.asList("骨科", "儿科"), texts(labels, R.id.tv_item_text));
        field.setText("儿科");
        assertEquals(Arrays.asList("儿科"), texts(labels, R.id.tv_item_text));
        // The clear icon restores all four labels.
        a.findViewById(R.id.iv_search_clean).performClick();
        assertEquals(Arrays.asList("心血管", "消化", "骨科", "儿科"), texts(labels, R.id.tv_item_text));
    }
}
