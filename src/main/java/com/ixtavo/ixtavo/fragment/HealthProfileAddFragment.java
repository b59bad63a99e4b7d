/*
 * Builds the form for adding or editing a patient health profile: name, sex, birthday, relation,
 * phone, medical history, symptom text and symptom photos. onCreateView inflates the views and,
 * when the launching intent has extras, switches to edit mode and fills the form from the
 * "patient_json" extra. A five-bit validFlags byte, updated by the dialogs and text watchers,
 * enables the commit button only when all five bits are set. Photos are uploaded one by one as
 * they are picked, and their server paths are kept in imageUrls by slot. collectFormData joins the
 * non-empty slots into the request that submitPatientInfo sends.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileActivity;
import com.ixtavo.ixtavo.activity.ScmyTouchImageActivity;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadFile;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadPatientInfo;
import com.ixtavo.ixtavo.entity.response.ScmyRspBase;
import com.ixtavo.ixtavo.entity.response.ScmyRspPatientInfo;
import com.ixtavo.ixtavo.entity.response.ScmyRspPatientInfoEle;
import com.ixtavo.ixtavo.entity.response.ScmyRspUploadFile;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.util.CameraImageUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.ScmyFlowLayout;

import java.io.File;
import java.net.URI;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthProfileAddFragment extends BaseLayoutFragment implements View.OnClickListener {

    private LinearLayout sexLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout relationLayout;
    private LinearLayout imageAddLayout;
    private RelativeLayout dialogItemOneLayout;
    private RelativeLayout dialogItemTwoLayout;
    private RelativeLayout dialogItemThreeLayout;
    private DatePickerDialog birthdayPickerDialog;
    private AlertDialog sexDialog;
    private AlertDialog relationDialog;
    private AlertDialog photoDialog;
    private ImageButton imageAddButton;
    private ScmyFlowLayout imageHolder;
    private Button commitButton;
    private TextView sexText;
    private TextView birthdayText;
    private TextView relationText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText medicalHistoryEdit;
    private EditText symptomEdit;
    private TextView medicalHistoryLimitText;
    private TextView symptomLimitText;
    private View rootView;
    private View photoDialogView;
    /**
     * Built from the application context in onCreateView and used to inflate every photo tile.
     */
    private LayoutInflater inflater;
    /**
     * Shared with the birthday dialog: the date it holds when the dialog is built is the picker's
     * start date, and each pick overwrites it before formatting.
     */
    private Calendar calendar;
    /**
     * Reassigned for each photo tile; each delete button keeps its own map as its tag, so this
     * field refers only to the latest one.
     */
    private HashMap<String, Object> imageTagMap;
    private StringBuilder photosBuilder;
    /**
     * Set when the intent carries extras; collectFormData then copies the existing record id into
     * the request so the save targets that record.
     */
    private boolean editMode;

    private String[] sexItems;
    private String[] relationItems;
    /**
     * Server paths of photos, indexed by the tile slot taken from imageIndex; a deleted photo's
     * slot is set to "" and a photo still uploading stays null, and collectFormData skips both.
     */
    private String[] imageUrls;

    /**
     * Number of photo tiles currently shown; uploadPhoto hides the add control once it reaches 6,
     * and a delete shows it again when it drops below 6.
     */
    private int imageCount;
    /**
     * Next free slot in imageUrls; it only grows, so the slots of deleted photos are not reused
     * and each tile keeps a stable index.
     */
    private int imageIndex;

    private ScmyReqUploadPatientInfo uploadRequest;
    private ScmyRspPatientInfo patientInfo;

    private Pattern phonePattern;
    private Matcher phoneMatcher;

    // 用bit记录表单各项的填写状态，五个bit全为1时才可提交
    // bit1 性别，bit2 出生日期，bit3 关系，bit4 姓名，bit0 表示是否为合法的手机号码
    private byte validFlags;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_health_profile_add;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from the base class; when it is null, all setup is skipped and null is
        // returned.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated here, before initViews, because initViews looks up the photo dialog's items
        // inside this view.
        photoDialogView = inflater.inflate(R.layout.scmy_layout_select_photo, container, false);
        if (rootView != null) {
            this.inflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
            calendar = Calendar.getInstance();
            sexItems = new String[] {"男", "女"};
            photosBuilder = new StringBuilder();
            // Fixed at 100 slots, addressed by imageIndex.
            imageUrls = new String[100];
            relationItems = new String[]{"本人", "家庭成员", "亲戚", "朋友", "其他"};
            uploadRequest = new ScmyReqUploadPatientInfo();
            initViews();
            // Any extras at all select edit mode; PatientInfoTitleFragment uses the same test to
            // pick its title.
            if(getActivity().getIntent().getExtras() != null){
                // The setText calls in fillPatientInfo fire the name and phone watchers, which
                // recompute validFlags from partial state. The flags and the button are therefore
                // forced afterward, so edit mode starts submittable even though sex, birthday and
                // relation were set without their dialogs.
                fillPatientInfo();
                commitButton.setText("保存");
                commitButton.setEnabled(true);
                editMode = true;
                // 0b11111 is 31, which sets all five form bits.
                validFlags = 0b11111;
            }
        }
        return rootView;
    }

    private void fillPatientInfo(){
        // Parses the "patient_json" extra as a patient response and shows only the first element
        // of data.eles; collectFormData later reads the id of that same element.
        patientInfo = JSON.parseObject(getActivity().getIntent().getExtras().getString("patient_json"), ScmyRspPatientInfo.class);
        ScmyRspPatientInfoEle ele = patientInfo.data.eles.get(0);
        nameEdit.setText(ele.name);
        // Any sex value other than 1 displays as "女", and collectFormData maps that label back to
        // 0.
        sexText.setText(ele.sex == 1 ? "男" : "女");
        birthdayText.setText(ele.birthday);
        relationText.setText(relationTextOf(ele.patientRelation));
        phoneEdit.setText(ele.mobile);
        medicalHistoryEdit.setText(ele.medicalHistory);
        symptomEdit.setText(ele.symptom);
        imageHolder.setVisibility(View.VISIBLE);
        loadPhotos(ele.photos);
    }

    private void loadPhotos(String photos){
        Log.d("test", photos);
        // split drops trailing empty strings, so "a,b," gives two urls; an empty photos string
        // yields [""], which the check below stops on at once.
        String[] urls = photos.split(",");
        for(int i = 0; i < urls.length; i++){
            if(urls[i].equals("")){
                // Stops at the first empty entry, so nothing after an inner ",," is loaded.
                break;
            }
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.scmy_layout_health_profile_photo, null);
            ImageView image = (ImageView) layout.findViewById(R.id.iv_health_profile_symptom);
            final ImageButton delete = (ImageButton) layout.findViewById(R.id.ib_health_profile_symptom);
            delete.setImageResource(R.drawable.delete_dark);
            delete.setVisibility(View.VISIBLE);
            imageUrls[i] = urls[i];
            imageTagMap = new HashMap<>();
            imageTagMap.put("view", layout);
            imageTagMap.put("imageIndex", imageIndex);
            delete.setTag(imageTagMap);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting a tile blanks its slot instead of shifting the array, so the other
                    // tiles keep valid indexes; the add control reappears once fewer than 6 photos
                    // remain.
                    imageCount--;
                    if (imageCount < 6) {
                        imageAddLayout.setVisibility(View.VISIBLE);
                    }
                    HashMap<String, Object> map = (HashMap<String, Object>) v.getTag();
                    Log.d("test", "" + ((int) map.get("imageIndex")));
                    imageHolder.removeView((View) map.get("view"));
                    imageUrls[(int) map.get("imageIndex")] = "";
                }
            });
            Log.d("test", "arr[i] :" + urls[i]);
            // Existing photos load directly from their stored url with a center crop.
            Glide.with(this)
                    .load(urls[i])
                    .centerCrop()
                    .crossFade()
                    .into(image);
            // The image's tag holds its slot, so onClick can look up the url to preview.
            image.setTag(R.id.image_tag, imageIndex);
            image.setOnClickListener(this);
            imageHolder.addView(layout);
            imageCount++;
            imageIndex++;

        }
    }

    /**
     * Maps a stored relation code to its label: 1 本人, 2 家庭成员, 3 亲戚, 4 朋友, and anything else 其他.
     * relationIndex is the inverse and gives 0 for 其他.
     */
    private String relationTextOf(int code){
        String text;
        switch (code){
            case 1:
                text = "本人";
                break;
            case 2:
                text = "家庭成员";
                break;
            case 3:
                text = "亲戚";
                break;
            case 4:
                text = "朋友";
                break;
            default:
                text = "其他";
                break;
        }
        return text;
    }

    private void initViews() {
        // 这些Layout选择图库还是拍照的对话框的一个item
        dialogItemOneLayout = (RelativeLayout) photoDialogView.findViewById(R.id.rl_userinfo_dialog_item_one);
        dialogItemTwoLayout = (RelativeLayout) photoDialogView.findViewById(R.id.rl_userinfo_dialog_item_two);
        dialogItemThreeLayout = (RelativeLayout) photoDialogView.findViewById(R.id.rl_userinfo_dialog_item_three);
        // 获取性别、出生日期等布局文件LinearLayout
        sexLayout = (LinearLayout) rootView.findViewById(R.id.ll_health_profile_add_sex);
        // 获取已添加图片（症状照片）的存储布局
        imageHolder = (ScmyFlowLayout) rootView.findViewById(R.id.flow_health_profile_image_holder);
        imageAddLayout = (LinearLayout) rootView.findViewById(R.id.ll_health_profile_add_image);
        nameEdit = (EditText) rootView.findViewById(R.id.et_health_profile_add_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_health_profile_add_phone);
        medicalHistoryEdit = (EditText) rootView.findViewById(R.id.et_health_profile_add_medical_history);
        symptomEdit = (EditText) rootView.findViewById(R.id.et_health_profile_add_symptom);
        commitButton = (Button) rootView.findViewById(R.id.btn_health_profile_commit);
        birthdayLayout = (LinearLayout) rootView.findViewById(R.id.ll_health_profile_add_birthday);
        relationLayout = (LinearLayout) rootView.findViewById(R.id.ll_health_profile_add_relation);
        sexText = (TextView) rootView.findViewById(R.id.tv_health_profile_sex);
        birthdayText = (TextView) rootView.findViewById(R.id.tv_health_profile_birthday);
        relationText = (TextView) rootView.findViewById(R.id.tv_health_profile_relation);
        imageAddButton = (ImageButton) rootView.findViewById(R.id.ib_health_profile_image_add);
        medicalHistoryLimitText = (TextView) rootView.findViewById(R.id.tv_medical_history_text_limit);
        symptomLimitText = (TextView) rootView.findViewById(R.id.tv_symptom_text_limit);
        // Each dialog is built once here and reused. This relies on onCreateView having already
        // set sexItems, relationItems and calendar.
        sexDialog = buildSexDialog();
        birthdayPickerDialog = buildBirthdayDialog();
        relationDialog = buildRelationDialog();
        photoDialog = buildPhotoDialog();
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        relationLayout.setOnClickListener(this);
        imageAddButton.setOnClickListener(this);
        dialogItemOneLayout.setOnClickListener(this);
        dialogItemTwoLayout.setOnClickListener(this);
        dialogItemThreeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        phonePattern = Pattern.compile(ScmyCoreUtils.PHONE_REGEX);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bit 4 tracks the name, and setBitFlag decides it from the current text.
                validFlags = ScmyCoreUtils.setBitFlag(s.toString(), 4, validFlags);
                updateCommitEnabled(validFlags);
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validFlags = ScmyCoreUtils.setBitFlag(s.toString(), 0, validFlags);
                // find() succeeds when any part of the text matches PHONE_REGEX, so whether extra
                // characters are accepted depends on that pattern's anchors.
                phoneMatcher = phonePattern.matcher(s.toString());
                if (phoneMatcher.find()) {
                    // The bit 0 written by setBitFlag is overwritten here by the regex result, so
                    // only the pattern decides it.
                    validFlags = (byte) (validFlags | 0b1);
                } else {
                    validFlags = (byte) (validFlags & ~0b1);
                }
                updateCommitEnabled(validFlags);
            }
        });
        // Runs before any input while validFlags is still 0, so the button starts disabled; in
        // edit mode onCreateView re-enables it afterward.
        updateCommitEnabled(validFlags);
        medicalHistoryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only displays the length; for example, 12 characters show "12/50".
                int length = s.length();
                medicalHistoryLimitText.setText(length + "/50");
            }
        });
        symptomEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                symptomLimitText.setText(length + "/50");
            }
        });
    }

    private void updateCommitEnabled(byte validFlag) {
        // For example, after sex (0b10), birthday (0b100), relation (0b1000), name (bit 4) and a
        // matching phone (bit 0) are all set, the value is 0b11111 and the button is enabled.
        if (validFlag == 0b11111) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    /**
     * 统一事件处理，大部分都是弹出对话框
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_health_profile_add_sex:
                sexDialog.show();
                break;
            case R.id.ll_health_profile_add_birthday:
                birthdayPickerDialog.show();
                break;
            case R.id.ll_health_profile_add_relation:
                relationDialog.show();
                break;
            case R.id.ib_health_profile_image_add:
                photoDialog.show();
                break;
            case R.id.btn_health_profile_commit:
                submitPatientInfo();
                break;
            // All photo tiles share this listener; the slot tag selects which url to preview.
            case R.id.iv_health_profile_symptom:
                Log.d("test", "image index :" + ((int) v.getTag(R.id.image_tag)));
                Log.d("test", "image url: " + imageUrls[((int) v.getTag(R.id.image_tag))]);
                openImagePreview(imageUrls[((int) v.getTag(R.id.image_tag))]);
                break;
            case R.id.rl_userinfo_dialog_item_one:
                openGallery();
                break;
            case R.id.rl_userinfo_dialog_item_two:
                openCamera();
                break;
            case R.id.rl_userinfo_dialog_item_three:
                photoDialog.dismiss();
                break;
        }
    }

    /**
     * Opens the preview screen in "single" mode with a one-element url array.
     */
    private void openImagePreview(String url){
        Intent intent = new Intent(getActivity(), ScmyTouchImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "single");
        bundle.putStringArray("urls", new String[]{url});
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private AlertDialog buildSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(sexItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped position, so the label comes from sexItems; the bit is only
                // ever set here, because a choice cannot be undone.
                sexText.setText(sexItems[which]);
                validFlags = (byte) (validFlags | 0b10);
                updateCommitEnabled(validFlags);
            }
        });
        return builder.create();
    }

    private DatePickerDialog buildBirthdayDialog() {
        // The picker opens at the date calendar held when this dialog was built in initViews.
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so picking 5 January 1990 gives (1990, 0, 5) and the
                // text "1990-01-05"; calendar then keeps that date.
                calendar.set(year, monthOfYear, dayOfMonth);
                birthdayText.setText(DateFormat.format("yyyy-MM-dd", calendar.getTime()).toString());
                validFlags = (byte) (validFlags | 0b100);
                updateCommitEnabled(validFlags);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private AlertDialog buildRelationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(relationItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // relationIndex later maps this label back to a code, so it depends on the order
                // of relationItems.
                relationText.setText(relationItems[which]);
                validFlags = (byte) (validFlags | 0b1000);
                updateCommitEnabled(validFlags);
            }
        });
        return builder.create();
    }

    private AlertDialog buildPhotoDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The three items of photoDialogView are routed through onClick as gallery, camera and
        // cancel.
        builder.setView(photoDialogView);
        return builder.create();
    }

    private void openCamera() {
        // Both the camera and gallery paths close the chooser before launching, and their result
        // comes back through onActivityResult.
        photoDialog.dismiss();
        CameraImageUtils.startCamera(this);
    }

    private void openGallery() {
        photoDialog.dismiss();
        CameraImageUtils.startPickImage(this);
    }

    private void uploadCameraPhoto() {
        // The camera result is read from the fixed camera_tmp.png under the DCIM path, not from
        // the result intent, and compressed to camera_tmp_small.jpeg beside it.
        String path = CameraImageUtils.getDcimPath();
        File file = CameraImageUtils.compressFileToPath(path + "/camera_tmp.png", path + "/camera_tmp_small.jpeg");
        uploadPhoto(file);
    }

    private void uploadGalleryPhoto(Intent data) {
        String path = CameraImageUtils.getRealPathFromUri(data.getData());
        // The returned path is parsed with URI.create and passed to File(URI), which accepts only
        // an absolute file: URI.
        File file = CameraImageUtils.compressFileToPath(new File(URI.create(path)), CameraImageUtils.getDcimPath() + "/photo_tmp_small.jpeg");
        uploadPhoto(file);
    }

    private void uploadPhoto(File file) {
        // The tile is added at once with an empty image, which is filled in when the upload
        // response arrives.
        imageHolder.setVisibility(View.VISIBLE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.scmy_layout_health_profile_photo, null);
        final ImageView image = (ImageView) layout.findViewById(R.id.iv_health_profile_symptom);
        ImageButton delete = (ImageButton) layout.findViewById(R.id.ib_health_profile_symptom);
        delete.setImageResource(R.drawable.delete_dark);
        // 删除按钮、图片点击和上传结果共用同一个下标
        final int index = imageIndex++;
        imageTagMap = new HashMap<>();
        imageTagMap.put("view", layout);
        imageTagMap.put("imageIndex", index);
        delete.setTag(imageTagMap);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageCount--;
                if(imageCount < 6) {
                    imageAddLayout.setVisibility(View.VISIBLE);
                }
                HashMap<String, Object> map = (HashMap<String, Object>) v.getTag();
                Log.d("test", "" + ((int) map.get("imageIndex")));
                imageHolder.removeView((View) map.get("view"));
                imageUrls[(int) map.get("imageIndex")] = "";
            }
        });
        image.setTag(R.id.image_tag, index);
        image.setOnClickListener(this);
        imageHolder.addView(layout);
        ScmyReqUploadFile request = new ScmyReqUploadFile();
        request.username = ScmyCoreUtils.getUsername();
        ApiClient.uploadFile(new SelectionListener() {
            @Override
            public void onSelected(String result) {
                Log.d("test", result);
                ScmyRspUploadFile response = JSON.parseObject(result, ScmyRspUploadFile.class);
                // Writes the server path into the slot captured as index, so responses that arrive
                // out of order still land in the right slot; until then the slot stays null and a
                // commit leaves the photo out.
                imageUrls[index] = response.data.filePath;
                Glide.with(HealthProfileAddFragment.this)
                        .load(response.data.filePath)
                        .crossFade()
                        .skipMemoryCache(true)
                        .into(image);
            }

            @Override
            public void onCleared() {

            }
        }, request, file, getActivity());
        // The photo is counted as soon as its upload starts, not when it succeeds; at 6 tiles the
        // add control is hidden.
        imageCount++;
        if(imageCount >= 6){
            imageAddLayout.setVisibility(View.GONE);
        }
    }


    private void submitPatientInfo() {
        // The form is collected first because savePatient sends this same request object.
        collectFormData();
        ApiClient.savePatient(new SelectionListener() {
            @Override
            public void onSelected(String result) {
                ScmyRspBase response = JSON.parseObject(result, ScmyRspBase.class);
                // errcode 0 opens the health profile screen; any other code shows errmsg as a
                // toast and leaves the form as it is.
                if (response.errcode == 0) {
                    startActivity(new Intent(getActivity(), ScmyHealthProfileActivity.class));
                } else {
                    Toast.makeText(ScmyCoreUtils.getAppContext(), response.errmsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {

            }
        }, uploadRequest, getActivity());
    }

    private void collectFormData() {
        // Only edit mode sets id; uploadRequest is reused, so a later submit keeps whatever it
        // held from the previous one.
        if(editMode){
            uploadRequest.id = patientInfo.data.eles.get(0).id;
        }
        uploadRequest.name = nameEdit.getText().toString().trim();
        // Any label other than "男", including the initial empty text, sends sex 0.
        if (sexText.getText().equals("男")) {
            uploadRequest.sex = 1;
        } else {
            uploadRequest.sex = 0;
        }
        uploadRequest.birthday = birthdayText.getText().toString();
        uploadRequest.userId = ScmyCoreUtils.getUserId();
        uploadRequest.mobile = phoneEdit.getText().toString();
        uploadRequest.patientRelation = relationIndex(relationText.getText().toString());
        uploadRequest.medicalHistory = medicalHistoryEdit.getText().toString();
        uploadRequest.symptom = symptomEdit.getText().toString();
        // The builder is cleared first so repeated commits do not pile up; for example, slots
        // ["u1", "", "u3", null, …] give "u1,u3," with a trailing comma.
        photosBuilder.setLength(0);
        for (int i = 0; i < imageUrls.length; i++) {
            if("".equals(imageUrls[i]) || imageUrls[i] == null) continue;
            photosBuilder.append(imageUrls[i]).append(",");
        }
        uploadRequest.photos = photosBuilder.toString();
    }

    /**
     * Compares the text against the labels in order and returns 1 to 4; "其他" or any unknown text
     * gives 0.
     */
    private int relationIndex(String relation){
        if(relationItems[0].equals(relation)){
            return 1;
        }else if(relationItems[1].equals(relation)){
            return 2;
        }else if(relationItems[2].equals(relation)){
            return 3;
        }else if(relationItems[3].equals(relation)){
            return 4;
        }else{
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, and only the two known request codes start an upload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ScmyCoreUtils.REQUEST_PICK_IMAGE: // 从图库选择图片返回
                    uploadGalleryPhoto(data);
                    break;
                case ScmyCoreUtils.REQUEST_CAPTURE_IMAGE: // 拍照返回
                    uploadCameraPhoto();
                    break;
                default:
                    break;
            }
        }
    }


}
