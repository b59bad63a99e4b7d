/*
 * Drives the disease dictionary, the keyword search screen and the stored search history through
 * Robolectric, and checks what the lists show and which screens and extras each tap starts. Tests
 * start from the home page or from the screens themselves. The static helpers find a screen's list
 * fragment, wait until its list has an adapter or its failure layout shows, and read row or button
 * text back, so each test reads as a user path. Started screens are taken from the activity's
 * shadow queue, so those reads must follow the taps in the same order. History tests log a user in
 * first because stored keywords belong to that user.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtavo.ixtavo.activity.ScmyAdvSearchActivity;
import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchActivity;
import com.ixtavo.ixtavo.activity.ScmyDiseaseSearchResultActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyDoctorsInfoDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalDirectActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyHospitalzeMapActivity;
import com.ixtavo.ixtavo.activity.ScmyMainPageActivity;
import com.ixtavo.ixtavo.activity.ScmyMoreDeptActivity;
import com.ixtavo.ixtavo.entity.ScmySearchHistoryTable;
import com.ixtavo.ixtavo.fragment.DeptSearchFragment;
import com.ixtavo.ixtavo.fragment.DoctorListFragment;
import com.ixtavo.ixtavo.fragment.SearchFragment;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyAlphaListSidebar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiseaseSearchTest extends AppTestBase {

    /**
     * Takes the oldest started intent not yet taken from the activity's shadow, so two calls in a
     * row return two different starts. A tap that started nothing fails here rather than with a
     * null later.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Scans the activity's attached fragments and returns the first instance of type. Throwing an
     * AssertionError that names the class makes a missing fragment fail the test at once. The cast
     * assumes every type asked for extends RefreshListFragment.
     */
    static RefreshListFragment listFragment(Activity activity, Class<?> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (RefreshListFragment) f;
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Waits for the list to show its rows and returns the text of textId in each. */
    static List<String> rows(RefreshListFragment fragment, int textId) {
        ListView list = fragment.getListView();
        // A load either gives the list an adapter or leaves it without one and shows the failure
        // layout, so waiting for either one ends the wait on success and on a failed or empty load
        // alike.
        waitFor(() -> list.getAdapter() != null || fragment.getFailureLayout().getVisibility() == View.VISIBLE);
        return texts(list, textId);
    }

    /**
     * Collects the text of every direct child of the flow layout in child order, which is the
     * order the buttons are shown. Each child must be a TextView or the cast fails; an empty flow
     * gives an empty list.
     */
    static List<String> buttons(Activity activity, int flowId) {
        ViewGroup flow = activity.findViewById(flowId);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            r.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return r;
    }

    /** Types the keyword, presses search and waits for the name in its first row (null: for "no result"). */
    static ListView search(Activity screen, String keyword, String first) {
        // Fetched before typing so the wait below watches the same fragment that the search fills.
        RefreshListFragment results = listFragment(screen, SearchFragment.class);
        EditText input = screen.findViewById(R.id.et_search_adv);
        input.setText(keyword);
        // Sends the keyboard's search action to the field, as the user's key press would, instead
        // of clicking a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shows(results, first);
    }

    static ListView shows(RefreshListFragment results, String first) {
        ListView list = results.getListView();
        // With first null, only a visible failure layout ends the wait. Otherwise the list needs
        // an adapter whose row 0, built fresh with no view to recycle, shows first. Matching the
        // name, instead of only waiting for an adapter, also passes over an adapter left by an
        // earlier search on the same screen.
        waitFor(() -> first == null ? results.getFailureLayout().getVisibility() == View.VISIBLE
                : list.getAdapter() != null && first.equals(name(list.getAdapter().getView(0, null, list))));
        return list;
    }

    /**
     * Rows of the four sections keep their name under different ids. Each id is tried in turn and
     * the first one present wins. A row with none of them gives null, which never equals a
     * non-null first in shows.
     */
    static String name(View row) {
        for (int id : new int[]{R.id.tv_item_search_adv_disease_name, R.id.tv_item_search_adv_hos_name,
                R.id.tv_item_search_adv_doctor_name, R.id.tv_item_search_adv_dept_name}) {
            if (row.findViewById(id) != null) {
                return ((TextView) row.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    /** J27 + J28: the A–Z dictionary from the home tile, its sidebar, the filter, a disease's doctors. */
    @Test
    public void diseaseDictionaryOpensTheDoctorsOfADisease() {
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        main.findViewById(R.id.rl_common_patient).performClick();
        ScmyDiseaseSearchActivity dict = open(main, ScmyDiseaseSearchActivity.class);
        ListView list = dict.findViewById(R.id.lv_dict);
        waitFor(() -> list.getAdapter() != null);
        // The expected list also fixes the order in which the rows arrive, not just which diseases
        // are present.
        assertEquals(Arrays.asList("便秘", "高血压", "冠心病", "骨折", "颈椎病", "胃炎", "胃溃疡", "心力衰竭", "小儿肺炎"),
                texts(list, R.id.tv_disease_name));

        // the sidebar's "W" (its 19th letter: it has no I, O, U, V) selects the first W row
        ScmyAlphaListSidebar sidebar = dict.findViewById(R.id.lv_sidebar);
        // Drawing the sidebar once onto an off-screen bitmap of its own size runs its drawing code
        // before any touch, as a visible screen would.
        sidebar.draw(new Canvas(Bitmap.createBitmap(sidebar.getWidth(), sidebar.getHeight(), Bitmap.Config.ARGB_8888)));
        // This is integer arithmetic, so 22 / 3 is 7 and h is a twenty-second of the height less 7
        // pixels. For a 660-pixel sidebar, h is 30 - 7 = 23, and the touch below lands at y = 21 *
        // 23 - 10 = 473.
        int h = sidebar.getHeight() / 22 - 22 / 3;
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 21 * h - 10, 0));
        // Index 5 is the sixth of the nine rows above, the one for 胃炎.
        assertEquals(5, list.getSelectedItemPosition());
        // a touch below the last letter is "Z", past the last row: the list does not jump to its start
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sidebar.getHeight() - 1, 0));
        // Only a selection above 0 is required, so the touch may land on any later row as long as
        // the list does not reset to its start.
        assertTrue(list.getSelectedItemPosition() > 0);

        // filter by a part of the name, then clear it
        ((EditText) dict.findViewById(R.id.et_search)).setText("心");
        // The filter runs on the loaded rows as soon as the text changes, with no wait, and keeps
        // their order. Only the two names that contain the character remain.
        assertEquals(Arrays.asList("冠心病", "心力衰竭"), texts(list, R.id.tv_disease_name));
        dict.findViewById(R.id.iv_search_clean).performClick();
        // All nine rows come back after the clean button, so clearing restores the full list
        // rather than keeping the last filter.
        assertEquals(9, list.getAdapter().getCount());

        // Row 2 is clicked with its own item id; because no view is passed, the list's listener
        // must work from position and id alone.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        Intent intent = next(dict, ScmyDiseaseSearchResultActivity.class);
        // A default of 0 makes a missing extra fail the comparison instead of passing silently.
        assertEquals(22L, intent.getLongExtra("disease_id", 0));
        ScmyDiseaseSearchResultActivity doctors = open(ScmyDiseaseSearchResultActivity.class, intent);
        // The opened screen titles itself with the name of the disease in the clicked row.
        assertEquals("冠心病", ((TextView) doctors.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(Arrays.asList("李明"), rows(listFragment(doctors, DoctorListFragment.class), R.id.tv_item_doctor_name));
    }

    /** Rule: typing before the list has come (here the server is out of reach) filters nothing and does no harm. */
    @Test
    public void typingBeforeTheListHasComeDoesNoHarm() {
        offline(() -> {
            // Both screens use the et_search id, so one loop types into the filter field of each
            // before any list could arrive.
            for (Class<? extends Activity> type : Arrays.asList(ScmyDiseaseSearchActivity.class, ScmyHospitalzeMapActivity.class)) {
                Activity screen = Robolectric.buildActivity(type).setup().get();
                ((EditText) screen.findViewById(R.id.et_search)).setText("心");
                // The condition is true from the start, so this wait ends on its first check. The
                // test has no assertion and fails only if something throws.
                waitFor(() -> true);
            }
        });
    }

    /** Rule: the filter keeps a disease whose name has the text or whose letter is the text, any case. */
    @Test
    public void diseaseFilterMatchesNameOrLetterIgnoringCase() {
        ScmyDiseaseSearchActivity dict = Robolectric.buildActivity(ScmyDiseaseSearchActivity.class).setup().get();
        ListView list = dict.findViewById(R.id.lv_dict);
        waitFor(() -> list.getAdapter() != null);
        EditText input = dict.findViewById(R.id.et_search);
        // Lower and upper g must give the same three rows. None of those names contains a Latin g,
        // so they match only through their letter, and that match ignores case.
        for (String letter : new String[]{"g", "G"}) {
            input.setText(letter);
            assertEquals(Arrays.asList("高血压", "冠心病", "骨折"), texts(list, R.id.tv_disease_name));
        }
        // A single character matches anywhere in a name, here at the start of two names.
        input.setText("胃");
        assertEquals(Arrays.asList("胃炎", "胃溃疡"), texts(list, R.id.tv_disease_name));
        // A two-character text must appear as one run, and only one name has it.
        input.setText("溃疡");
        assertEquals(Arrays.asList("胃溃疡"), texts(list, R.id.tv_disease_name));
        // No name contains this text and no letter equals it, so the adapter stays in place but
        // holds zero rows.
        input.setText("xx");
        assertEquals(0, list.getAdapter().getCount());
    }

    /** J30: a keyword finds diseases, hospitals, doctors and departments; rows and "more" open their screens. */
    @Test
    public void keywordSearchShowsFourSectionsThatOpenTheirScreens() {
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        main.findViewById(R.id.rl_search_adv).performClick();
        ScmyAdvSearchActivity screen = open(main, ScmyAdvSearchActivity.class);
        // The keyword is padded with a space on each side. The search still finds rows, and the
        // extras checked below carry it without the spaces.
        ListView list = search(screen, " 儿 ", "小儿肺炎");
        // The history fragment, found by its tag, is hidden while results are shown.
        assertTrue(history(screen).isHidden());

        // the first row of each section (disease, hospital, doctor, department) and its "more",
        // with the extras under the names and types that the opened screens read
        Class<?>[] screens = {ScmyDiseaseSearchResultActivity.class, ScmyHospitalInfoActivity.class,
                ScmyDoctorsInfoDetailsActivity.class, ScmyDoctorsInfoActivity.class};
        String[] keys = {"disease_id", "hospital_id", "docId", "departmentId"};
        // The department id is an Integer and the other three are Long. assertEquals on Objects
        // also compares the boxed types, so each extra must be put with exactly the type the
        // opened screen reads.
        Object[] ids = {28L, 3L, 2992L, 31};
        int[] more = {R.id.tv_item_search_adv_disease_more, R.id.tv_item_search_adv_hospital_more,
                R.id.tv_item_search_adv_doctor_more, R.id.tv_item_search_adv_dept_more};
        Class<?>[] lists = {ScmyDiseaseSearchActivity.class, ScmyHospitalDirectActivity.class,
                ScmyDoctorsInfoActivity.class, ScmyMoreDeptActivity.class};
        // Sections are view types 0 to 3, in the same order as the arrays above, so every array is
        // indexed by the type.
        for (int type = 0; type < 4; type++) {
            int p = 0;
            // Finds a section's first row by walking down from the top until the view type
            // matches. This assumes each section has at least one row for this keyword.
            while (list.getAdapter().getItemViewType(p) != type) {
                p++;
            }
            list.performItemClick(null, p, p);
            Intent row = next(screen);
            assertEquals(screens[type].getName(), row.getComponent().getClassName());
            assertEquals(ids[type], row.getExtras().get(keys[type]));
            // The "more" link sits inside the row's view. A fresh view is built for position p and
            // its link is clicked, so the listener must already be set when getView returns.
            list.getAdapter().getView(p, null, list).findViewById(more[type]).performClick();
            Intent all = next(screen);
            assertEquals(lists[type].getName(), all.getComponent().getClassName());
            // The trimmed keyword: the padded input reaches each list screen as the single
            // character.
            assertEquals("儿", all.getStringExtra("keyword"));
        }

        // the diseases' "more" opens the dictionary filtered by the keyword
        list.getAdapter().getView(0, null, list).findViewById(more[0]).performClick();
        ActivityController<ScmyDiseaseSearchActivity> opened =
                Robolectric.buildActivity(ScmyDiseaseSearchActivity.class, next(screen, ScmyDiseaseSearchActivity.class)).setup();
        ScmyDiseaseSearchActivity dict = opened.get();
        ListView dictList = dict.findViewById(R.id.lv_dict);
        waitFor(() -> dictList.getAdapter() != null);
        // The dictionary puts the keyword it was opened with into its filter field, and the filter
        // applies to the rows that load after it.
        assertEquals("儿", ((EditText) dict.findViewById(R.id.et_search)).getText().toString());
        assertEquals(Arrays.asList("小儿肺炎"), texts(dictList, R.id.tv_disease_name));

        // open the disease and come back: the list reloads and stays filtered by the keyword
        ListAdapter before = dictList.getAdapter();
        dictList.performItemClick(null, 0, before.getItemId(0));
        next(dict, ScmyDiseaseSearchResultActivity.class);
        // Steps the controller through pause, stop, restart, start and resume, the order Android
        // follows when a covered screen comes back to the front.
        opened.pause().stop().restart().start().resume();
        // A reload installs a new adapter. Waiting on identity rather than on content keeps the
        // old filtered rows from being read by mistake.
        waitFor(() -> dictList.getAdapter() != before);
        assertEquals(Arrays.asList("小儿肺炎"), texts(dictList, R.id.tv_disease_name));
    }

    /** Rule: a keyword that matches nothing shows "搜索无结果". */
    @Test
    public void keywordWithoutMatchShowsNoResult() {
        ScmyAdvSearchActivity screen = Robolectric.buildActivity(ScmyAdvSearchActivity.class).setup().get();
        // A null first makes the wait end only once the failure layout is visible.
        search(screen, "无此关键词", null);
        assertEquals("搜索无结果", ((TextView) screen.findViewById(R.id.tv_load_failure)).getText().toString());
    }

    /** J32: the departments' "more" lists every matching department; one opens its doctors. */
    @Test
    public void moreDepartmentsOpenTheDoctorList() {
        ScmyAdvSearchActivity screen = Robolectric.buildActivity(ScmyAdvSearchActivity.class).setup().get();
        // Row 0 is accepted once its name reads as this department, with hospital and department
        // joined by two spaces.
        ListView list = search(screen, "科", "市第一人民医院  心血管内科");
        // The last row is taken as a department row, since the department section comes last.
        int dept = list.getAdapter().getCount() - 1;
        list.getAdapter().getView(dept, null, list).findViewById(R.id.tv_item_search_adv_dept_more).performClick();
        ScmyMoreDeptActivity more = open(screen, ScmyMoreDeptActivity.class);
        RefreshListFragment depts = listFragment(more, DeptSearchFragment.class);
        List<String> names = rows(depts, R.id.tv_item_search_adv_dept_name);
        assertTrue(names.size() > 3);
        assertTrue(names.contains("市妇女儿童医院  儿科"));
        // The index is found by name, so the click does not depend on the order of the
        // departments.
        int i = names.indexOf("市第一人民医院  骨科");
        depts.getListView().performItemClick(null, i, i);
        Intent intent = next(more, ScmyDoctorsInfoActivity.class);
        // The department reaches the doctor screen as an int extra, with only the department part
        // of the name as its title.
        assertEquals(13, intent.getIntExtra("departmentId", 0));
        assertEquals("骨科", intent.getStringExtra("title"));
        ScmyDoctorsInfoActivity doctors = open(ScmyDoctorsInfoActivity.class, intent);
        assertEquals(Arrays.asList("张伟"), rows(listFragment(doctors, DoctorListFragment.class), R.id.tv_item_doctor_name));
    }

    /** J31: a search is stored for the user; home and the search screen show it; a tap runs it again; clean clears it. */
    @Test
    public void searchHistoryIsStoredShownRerunAndCleared() {
        loginAs("13900000901", "pwd901");
        ActivityController<ScmyMainPageActivity> home = Robolectric.buildActivity(ScmyMainPageActivity.class).setup();
        // A newly logged-in user has no stored keywords, so the home flow has no buttons.
        assertEquals(Arrays.asList(), buttons(home.get(), R.id.flow_mainpage_search_history));
        home.get().findViewById(R.id.rl_search_adv).performClick();
        // Home is paused and stopped by hand, as it would be once the search screen covers it, so
        // the later restart and resume replay its return.
        home.pause().stop();
        ScmyAdvSearchActivity screen = open(home.get(), ScmyAdvSearchActivity.class);
        search(screen, "胃", "胃炎");
        // Two searches on one screen. Each wait matches its own first row, so the second search is
        // not read from the first one's results.
        search(screen, "儿", "小儿肺炎");
        screen.findViewById(R.id.bt_search_adv_cancel).performClick();
        assertTrue(screen.isFinishing());
        home.restart().resume();
        // Newest first: the later keyword leads.
        assertEquals(Arrays.asList("儿", "胃"), buttons(home.get(), R.id.flow_mainpage_search_history));

        // a home button opens the search with its keyword, searched at once
        ((ViewGroup) home.get().findViewById(R.id.flow_mainpage_search_history)).getChildAt(1).performClick();
        ScmyAdvSearchActivity again = open(home.get(), ScmyAdvSearchActivity.class);
        // No typing and no search key here, so the screen must run the search for the keyword it
        // was opened with.
        shows(listFragment(again, SearchFragment.class), "胃炎");
        assertEquals("胃", ((EditText) again.findViewById(R.id.et_search_adv)).getText().toString());

        // the search screen's history: a tap searches again, the clean button clears it
        ScmyAdvSearchActivity third = Robolectric.buildActivity(ScmyAdvSearchActivity.class).setup().get();
        // A separate search screen reads the same stored keywords, in the same order.
        assertEquals(Arrays.asList("儿", "胃"), buttons(third, R.id.flow_search_adv_history));
        ((ViewGroup) third.findViewById(R.id.flow_search_adv_history)).getChildAt(0).performClick();
        shows(listFragment(third, SearchFragment.class), "小儿肺炎");
        // The clean icon empties the search field. After the wait, the history fragment is visible
        // again in place of the results.
        third.findViewById(R.id.iv_search_adv_clean).performClick();
        waitFor(() -> true);
        assertTrue(history(third).isVisible());
        // Clears this user's stored keywords and empties the flow at once.
        third.findViewById(R.id.ib_search_adv_history_clean).performClick();
        assertEquals(Arrays.asList(), buttons(third, R.id.flow_search_adv_history));
        // Cycling home through stop and resume makes it read the history again before its buttons
        // are checked.
        home.pause().stop().restart().resume();
        assertEquals(Arrays.asList(), buttons(home.get(), R.id.flow_mainpage_search_history));
    }

    /** Rule: both lists show the user's ten newest keywords, newest first, each once, and no one else's. */
    @Test
    public void historyShowsTheTenNewestOfTheUserOnly() {
        long me = loginAs("13900000902", "pwd902");
        long t = 1700000000000L;
        // Twelve keywords one millisecond apart, with k11 the newest.
        for (int i = 0; i < 12; i++) {
            ScmyCoreUtils.saveEntity(history(me, "k" + i, t + i));
        }
        // k0 is saved again as the newest of all. It must show once, at the head, and not also in
        // its old place.
        ScmyCoreUtils.saveEntity(history(me, "k0", t + 20));
        // Another user's keyword is newer still and must not appear.
        ScmyCoreUtils.saveEntity(history(me + 1, "other", t + 30));
        // k0, then k11 down to k3, makes ten entries. k1 and k2 drop out as the oldest that
        // remain.
        List<String> expected = Arrays.asList("k0", "k11", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3");
        ScmyAdvSearchActivity screen = Robolectric.buildActivity(ScmyAdvSearchActivity.class).setup().get();
        assertEquals(expected, buttons(screen, R.id.flow_search_adv_history));
        ScmyMainPageActivity main = Robolectric.buildActivity(ScmyMainPageActivity.class).setup().get();
        assertEquals(expected, buttons(main, R.id.flow_mainpage_search_history));
    }

    /**
     * Finds the history fragment by its tag. The result is null if the screen has none.
     */
    static Fragment history(Activity screen) {
        return screen.getFragmentManager().findFragmentByTag("search_history_adv");
    }

    /**
     * Builds a history row by hand for saveEntity, with the time stored as text. Every time used
     * has thirteen digits, so text order and numeric order agree.
     */
    static ScmySearchHistoryTable history(long user, String record, long time) {
        ScmySearchHistoryTable row = new ScmySearchHistoryTable();
        row.userId = user;
        row.record = record;
        row.timestamp = String.valueOf(time);
        return row;
    }
}
