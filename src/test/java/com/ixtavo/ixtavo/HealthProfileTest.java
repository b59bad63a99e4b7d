/*
 * Drives the health-profile screens end to end against the test server: the list, adding a profile
 * with photos, its details, editing and deleting. The static helpers open each screen with the
 * intent the previous screen started. This mirrors the app's own path, list to add or details to
 * edit. After each UI step, the helper `patients` asks the server directly for what was saved.
 * `addOnServer` seeds profiles without the UI, so a test can start from a known list. The `media`
 * field is built on the first photo and then reused for every later photo in the same test.
 */
package com.ixtavo.ixtavo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileActivity;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileAddActivity;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileDetailsActivity;
import com.ixtavo.ixtavo.activity.ScmyTouchImageActivity;
import com.ixtavo.ixtavo.view.ScmyFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health profiles: list (J9), add with photos (J10), details (J11), edit (J12), delete (J13). */
public class HealthProfileTest extends AppTestBase {

    /**
     * Created lazily by `addPhoto` on its first use and kept for the rest of the test, so every
     * camera and gallery answer in one test goes through the same instance.
     */
    private Media media;

    /**
     * Reads the user's profiles straight from the server, under `data.eles` of the reply. The
     * newest profile comes first, which `addOnServer` and the list assertions rely on.
     */
    private static JSONArray patients(long userId) {
        return call("/advisory/patient/listPatientsByUserId.json", "userId", "" + userId)
                .getJSONObject("data").getJSONArray("eles");
    }

    /**
     * Saves a profile through the server call and returns its id, taken from element 0 of the
     * fresh listing. That is only the new profile because the server lists the newest first. Sex
     * "0" shows as 女 and relation "2" as 家庭成员 in the details test.
     */
    private static long addOnServer(long userId, String name, String photos) {
        call("/advisory/patient/saveOrUpdatePatient.json", "userId", "" + userId, "name", name, "sex", "0",
                "birthday", "1990-03-05", "mobile", "13900001111", "patientRelation", "2",
                "medicalHistory", "无", "symptom", "咳嗽", "photos", photos);
        return patients(userId).getJSONObject(0).getLongValue("id");
    }

    /** Opens the list and waits for its reply: a list or a message. */
    private static ScmyHealthProfileActivity openList() {
        // `setup()` runs the screen through create, start and resume, so its first request has
        // already been sent.
        ScmyHealthProfileActivity screen = Robolectric.buildActivity(ScmyHealthProfileActivity.class, new Intent()).setup().get();
        // Either outcome counts as the reply: the failure panel turning visible for an empty or
        // failed load, or an adapter being set for a filled list.
        waitFor(() -> screen.findViewById(R.id.rl_load_failure).getVisibility() == View.VISIBLE
                || ((ListView) screen.findViewById(R.id.lv_common)).getAdapter() != null);
        return screen;
    }

    private static ListView list(Activity activity) {
        // Measuring and laying out at a fixed 480 by 800 makes the ListView create its row views.
        // Without this, `getChildAt(0)` would return null and the row taps in these tests would
        // have nothing to hit.
        ListView list = activity.findViewById(R.id.lv_common);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Opens the add screen from the list's "+". */
    private static ScmyHealthProfileAddActivity openAddScreen() {
        ScmyHealthProfileActivity list = openList();
        // The "+" only starts an intent. `next` takes that intent, checked against the add
        // screen's class, and the add screen is then built from it, just as the system would.
        list.findViewById(R.id.titlebar_right_image).performClick();
        return Robolectric.buildActivity(ScmyHealthProfileAddActivity.class,
                next(list, ScmyHealthProfileAddActivity.class)).setup().get();
    }

    private static void chooseItem(int which) {
        // Clicks a row of the most recent AlertDialog, which is whichever list dialog the last tap
        // opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** Picks sex 男, birthday 1990-03-05 and relation 朋友 through their dialogs. */
    private static void chooseSexBirthdayRelation(Activity add) {
        add.findViewById(R.id.ll_health_profile_add_sex).performClick();
        // Row 0 is stored as sex 1, as j10 asserts. The saved value is one more than the row index
        // here.
        chooseItem(0);
        add.findViewById(R.id.ll_health_profile_add_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 1990, 2, 5 is 5 March 1990 and saves as
        // "1990-03-05".
        date.updateDate(1990, 2, 5);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted to the main looper, so the birthday is set
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.ll_health_profile_add_relation).performClick();
        // Row 3 is saved as patientRelation 4, again one more than the row index.
        chooseItem(3);
    }

    /**
     * Taps the add-photo button and the given dialog row, then answers the camera or the gallery,
     * whichever the row started, with a real PNG, and waits for the upload.
     */
    private void addPhoto(Activity add, int row) throws Exception {
        if (media == null) {
            media = media();
        }
        add.findViewById(R.id.ib_health_profile_image_add).performClick();
        // Row one starts the camera and row two the gallery, as the branches below tell apart by
        // the started intent's action.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).getNextStartedActivity(); // the same start, also kept as a plain one
        Intent reply = new Intent();
        File png;
        // For the camera, the app chooses where the picture goes through EXTRA_OUTPUT. The PNG is
        // written to the path `media.path` gives for that Uri, and the reply carries no data.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) {
            png = new File(media.path(started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class)));
        } else {
            // Anything other than a capture must be a pick. The reply's data is the Uri `media`
            // hands out for a PNG in the cache dir.
            assertEquals(Intent.ACTION_PICK, started.intent.getAction());
            png = new File(add.getCacheDir(), "picked.png");
            reply.setData(media.add(png.getAbsolutePath()));
        }
        // Creates the parent folder first, since the camera's output folder may not exist yet. The
        // image must exist on disk before the result is delivered, or the app would read nothing.
        png.getParentFile().mkdirs();
        // Writes a 64 by 48 all-black RGB image as a real PNG, so the app's decode and upload see
        // valid image bytes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // Answers the request with the same intent the app started, which is how the shadow
        // matches the result to that request.
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, reply);
        // The latest dialog closing is taken as the upload being done. Later photos and the commit
        // depend on the earlier uploads having finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j9ListShowsProfilesOrMessages() {
        long uid = loginAs("13900006001", "secret1");
        // A user with no profiles gets the empty-list message in the failure panel, not an empty
        // list.
        assertEquals("抱歉,暂无档案", text(openList(), R.id.tv_load_failure));

        addOnServer(uid, "李四", "");
        addOnServer(uid, "张三", "");
        ScmyHealthProfileActivity screen = openList();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_load_failure).getVisibility());
        ListView rows = list(screen);
        assertEquals(2, rows.getCount());
        // Row 0 is the profile added last, so the list keeps the server's newest-first order.
        assertEquals("张三", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_health_profile_name)).getText());

        // With the server out of reach, the same panel shows the request-failed message instead.
        offline(() -> assertEquals("请求失败，请重试", text(openList(), R.id.tv_load_failure)));
    }

    @Test
    public void j10AddProfileWithTakenAndPickedPhotos() throws Exception {
        long uid = loginAs("13900006002", "secret2");
        ScmyHealthProfileAddActivity add = openAddScreen();
        // Opened from "+", the screen is in add mode. Opened from details, the same class shows
        // the edit title, as j12 checks.
        assertEquals("添加患者", text(add, R.id.titlebar_title));
        ((EditText) add.findViewById(R.id.et_health_profile_add_name)).setText("王五");
        chooseSexBirthdayRelation(add);
        ((EditText) add.findViewById(R.id.et_health_profile_add_phone)).setText("13900002222");
        ((EditText) add.findViewById(R.id.et_health_profile_add_medical_history)).setText("高血压");
        ((EditText) add.findViewById(R.id.et_health_profile_add_symptom)).setText("头晕");
        // The counter shows characters typed out of 50. The two-character symptom gives "2/50".
        assertEquals("2/50", text(add, R.id.tv_symptom_text_limit));
        addPhoto(add, R.id.rl_userinfo_dialog_item_one);
        addPhoto(add, R.id.rl_userinfo_dialog_item_two);
        ScmyFlowLayout holder = add.findViewById(R.id.flow_health_profile_image_holder);
        // One camera photo plus one gallery photo give two thumbnails in the flow layout.
        assertEquals(2, holder.getChildCount());

        View commit = add.findViewById(R.id.btn_health_profile_commit);
        assertTrue(commit.isEnabled());
        commit.performClick();
        // The save only finishes after the server replies, so the test waits for the screen's next
        // start. It then checks that the start goes back to the list.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        next(add, ScmyHealthProfileActivity.class);

        JSONObject saved = patients(uid).getJSONObject(0);
        assertEquals("王五", saved.getString("name"));
        assertEquals(1, saved.getIntValue("sex"));
        assertEquals("1990-03-05", saved.getString("birthday"));
        assertEquals(4, saved.getIntValue("patientRelation"));
        assertEquals("13900002222", saved.getString("mobile"));
        assertEquals("高血压", saved.getString("medicalHistory"));
        assertEquals("头晕", saved.getString("symptom"));
        // Photos are saved as one comma-joined string of uploaded URLs. Each must be distinct,
        // served by the test server and end in ".jpeg", whatever format was sent.
        String[] photos = saved.getString("photos").split(",");
        assertEquals(2, photos.length);
        assertNotEquals(photos[0], photos[1]);
        for (String photo : photos) {
            assertTrue(photo, photo.startsWith(server.baseUrl()) && photo.endsWith(".jpeg"));
        }
    }

    @Test
    public void saveStaysDisabledWithoutNameValidPhoneOrChoices() {
        loginAs("13900006003", "secret3");
        ScmyHealthProfileAddActivity add = openAddScreen();
        View commit = add.findViewById(R.id.btn_health_profile_commit);
        EditText name = add.findViewById(R.id.et_health_profile_add_name);
        EditText phone = add.findViewById(R.id.et_health_profile_add_phone);
        name.setText("赵六");
        phone.setText("13900003333");
        // Commit enables only when a name is filled, the phone is valid, and sex, birthday and
        // relation are all chosen. This line checks that a valid name and phone alone are not
        // enough.
        assertFalse("no sex, birthday, relation", commit.isEnabled());
        name.setText("");
        chooseSexBirthdayRelation(add);
        phone.setText("13900003334");
        assertFalse("no name", commit.isEnabled());
        name.setText("赵六");
        assertTrue(commit.isEnabled());
        // Ten digits fail, and so do eleven digits starting with 2. Restoring a valid number
        // enables the button again.
        phone.setText("1390000333");
        assertFalse("short phone", commit.isEnabled());
        phone.setText("23900003333");
        assertFalse("phone not matching", commit.isEnabled());
        phone.setText("13900003333");
        assertTrue(commit.isEnabled());
    }

    @Test
    public void addPhotoButtonGoesAwayAtSixPhotos() throws Exception {
        loginAs("13900006004", "secret4");
        ScmyHealthProfileAddActivity add = openAddScreen();
        View addImage = add.findViewById(R.id.ll_health_profile_add_image);
        // Five gallery photos leave the add button shown. The sixth hides it, so six is the most a
        // profile can hold through this screen.
        for (int i = 0; i < 5; i++) {
            addPhoto(add, R.id.rl_userinfo_dialog_item_two);
        }
        assertEquals(View.VISIBLE, addImage.getVisibility());
        addPhoto(add, R.id.rl_userinfo_dialog_item_two);
        assertEquals(View.GONE, addImage.getVisibility());
        ScmyFlowLayout holder = add.findViewById(R.id.flow_health_profile_image_holder);
        assertEquals(6, holder.getChildCount());
        // Removing any thumbnail brings the add button back and leaves five photos.
        holder.getChildAt(0).findViewById(R.id.ib_health_profile_symptom).performClick();
        assertEquals(View.VISIBLE, addImage.getVisibility());
        assertEquals(5, holder.getChildCount());
    }

    /** Opens the details of the user's first profile by tapping it in the list. */
    private static ScmyHealthProfileDetailsActivity openDetails() {
        ScmyHealthProfileActivity screen = openList();
        ListView rows = list(screen);
        // Taps the laid-out first row. Its item id is passed along as the list reports it.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        ScmyHealthProfileDetailsActivity details = Robolectric.buildActivity(ScmyHealthProfileDetailsActivity.class,
                next(screen, ScmyHealthProfileDetailsActivity.class)).setup().get();
        // The details fill in after their own request, so the test waits for a non-empty name
        // before reading any field.
        waitFor(() -> text(details, R.id.tv_health_profile_details_name).length() > 0);
        return details;
    }

    @Test
    public void j11DetailsShowProfileAndPhotoOpensViewer() {
        long uid = loginAs("13900006005", "secret5");
        String[] urls = {server.baseUrl() + "/files/a.jpg", server.baseUrl() + "/files/b.jpg"};
        // The photo string ends with a comma. The details show two photos and pass exactly the two
        // URLs on, so the empty last part is skipped.
        addOnServer(uid, "孙七", urls[0] + "," + urls[1] + ",");
        ScmyHealthProfileDetailsActivity details = openDetails();
        assertEquals("孙七", text(details, R.id.tv_health_profile_details_name));
        assertEquals("女", text(details, R.id.tv_health_profile_details_sex));
        assertEquals("1990-03-05", text(details, R.id.tv_health_profile_details_birthday));
        assertEquals("家庭成员", text(details, R.id.tv_health_profile_details_relation));
        assertEquals("13900001111", text(details, R.id.tv_health_profile_details_phone));
        assertEquals("既往病史：无", text(details, R.id.tv_health_profile_details_medical_history));
        assertEquals("症状：咳嗽", text(details, R.id.tv_health_profile_details_symptom));
        ScmyFlowLayout photos = details.findViewById(R.id.flow_health_profile_details_image_holder);
        assertEquals(2, photos.getChildCount());

        // Tapping the second thumbnail opens the viewer in "multi" mode. It gets all URLs and
        // index 1, and its pager opens on that same page.
        photos.getChildAt(1).findViewById(R.id.iv_health_profile_symptom).performClick();
        Intent viewer = next(details, ScmyTouchImageActivity.class);
        assertEquals("multi", viewer.getStringExtra("mode"));
        assertArrayEquals(urls, viewer.getStringArrayExtra("urls"));
        assertEquals(1, viewer.getIntExtra("index", -1));
        ScmyTouchImageActivity touch = Robolectric.buildActivity(ScmyTouchImageActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) touch.findViewById(R.id.vp_touch_image)).getCurrentItem());
    }

    @Test
    public void j12EditFromDetailsAndSave() {
        long uid = loginAs("13900006006", "secret6");
        long id = addOnServer(uid, "周八", server.baseUrl() + "/files/c.jpg,");
        ScmyHealthProfileDetailsActivity details = openDetails();
        details.findViewById(R.id.titlebar_right_image).performClick();
        ScmyHealthProfileAddActivity edit = Robolectric.buildActivity(ScmyHealthProfileAddActivity.class,
                next(details, ScmyHealthProfileAddActivity.class)).setup().get();
        assertEquals("修改患者信息", text(edit, R.id.titlebar_title));
        assertEquals("周八", text(edit, R.id.et_health_profile_add_name));
        // Edit mode pre-fills the fields from the details, including the relation's label.
        assertEquals("家庭成员", text(edit, R.id.tv_health_profile_relation));
        ((EditText) edit.findViewById(R.id.et_health_profile_add_name)).setText("周九");
        ((EditText) edit.findViewById(R.id.et_health_profile_add_symptom)).setText("发热");
        View save = edit.findViewById(R.id.btn_health_profile_commit);
        assertEquals("保存", ((TextView) save).getText().toString());
        save.performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        next(edit, ScmyHealthProfileActivity.class);

        JSONArray all = patients(uid);
        // Still one profile with the same id, so saving from edit updates the record and does not
        // add a new one. Fields left alone, such as the mobile, keep their values.
        assertEquals(1, all.size());
        JSONObject saved = all.getJSONObject(0);
        assertEquals(id, saved.getLongValue("id"));
        assertEquals("周九", saved.getString("name"));
        assertEquals("发热", saved.getString("symptom"));
        assertEquals("13900001111", saved.getString("mobile"));
        assertEquals(server.baseUrl() + "/files/c.jpg,", saved.getString("photos"));
    }

    @Test
    public void j13DeleteOnlyAfterConfirmation() {
        long uid = loginAs("13900006007", "secret7");
        addOnServer(uid, "吴十", "");
        ScmyHealthProfileActivity screen = openList();
        ListView rows = list(screen);
        // The long press is sent through the listener directly, with the laid-out first row. It
        // must open an AlertDialog, and cancel must close it with nothing deleted.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        dialog.findViewById(R.id.rl_health_profile_delete_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, patients(uid).size());

        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        // Confirming deletes on the server, closes the dialog and shows the success toast. The
        // list then reloads into the empty message.
        dialog.findViewById(R.id.rl_health_profile_delete_confirm).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing());
        waitFor(() -> screen.findViewById(R.id.rl_load_failure).getVisibility() == View.VISIBLE);
        assertEquals(0, patients(uid).size());
        assertEquals("抱歉,暂无档案", text(screen, R.id.tv_load_failure));
    }
}
