/*
 * Shows the user's avatar and nickname and lets the user change both. The data comes from the
 * local ScmyUserInfoTable row for the current user id, which is reloaded in onResume. The avatar
 * row opens a three-item dialog (gallery, camera, cancel). Picked or captured images return
 * through onActivityResult, are compressed into a fixed file under the DCIM path and uploaded, and
 * onSelected then stores and shows the returned file path. The nickname row opens an edit dialog;
 * confirming saves the name locally, sends it to the server and updates the label on success.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyTouchImageActivity;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.ScmyUserInfoTable;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadAvatar;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadNickname;
import com.ixtavo.ixtavo.entity.response.ScmyRspLogin;
import com.ixtavo.ixtavo.entity.response.ScmyRspUploadFile;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.CameraImageUtils;
import com.ixtavo.ixtavo.util.DatabaseHolder;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URI;

public class UserInfoFragment extends BaseLayoutFragment implements View.OnClickListener, SelectionListener{

    /**
     * Built on the first showPhotoDialog and reused afterwards, with photoSelectView as its
     * content.
     */
    private android.support.v7.app.AlertDialog photoDialog;
    /**
     * Inflated again in each onCreateView, like nicknameDialogView, with the container used only
     * for layout params.
     */
    private View photoSelectView;

    private LayoutInflater inflater;

    private View rootView;
    private CircleImageView avatarView;

    /**
     * The local row for the current user, loaded in initViews and reloaded in onResume.
     * saveNickname and onSelected write through this object.
     */
    private ScmyUserInfoTable userInfo;

    private TextView nicknameText;
    private android.support.v7.app.AlertDialog nicknameDialog;
    private View nicknameDialogView;
    private RelativeLayout confirmButton;
    private RelativeLayout cancelButton;
    private EditText nicknameInput;

    private ScmyRspLogin loginInfo;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_userinfo;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        photoSelectView = inflater.inflate(R.layout.scmy_layout_select_photo, container, false);
        nicknameDialogView = inflater.inflate(R.layout.scmy_layout_userinfo_nickname_dialog, container, false);
        // A dialog built on an earlier view would show that view, not the one read on confirm.
        nicknameDialog = null;

        this.inflater = inflater;

        if (rootView != null) {
            initViews();
        }

        return rootView;
    }

    private void initViews() {
        RelativeLayout avatarContainer = (RelativeLayout) rootView.findViewById(R.id.rl_userinfo_port);
        RelativeLayout nicknameContainer = (RelativeLayout) rootView.findViewById(R.id.rl_userinfo_nickname);

        RelativeLayout itemOne = (RelativeLayout) photoSelectView.findViewById(R.id.rl_userinfo_dialog_item_one);
        RelativeLayout itemTwo = (RelativeLayout) photoSelectView.findViewById(R.id.rl_userinfo_dialog_item_two);
        RelativeLayout itemThree = (RelativeLayout) photoSelectView.findViewById(R.id.rl_userinfo_dialog_item_three);

        avatarView = (CircleImageView) rootView.findViewById(R.id.civ_userinfo_port);
        nicknameText = (TextView) rootView.findViewById(R.id.tv_userinfo_nickname);

        // This fragment is the single click listener for the screen and both dialogs, and onClick
        // dispatches by view id.
        avatarView.setOnClickListener(this);

        confirmButton = (RelativeLayout) nicknameDialogView.findViewById(R.id.rl_userinfo_nickname_confirm);
        cancelButton = (RelativeLayout) nicknameDialogView.findViewById(R.id.rl_userinfo_nickname_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        nicknameInput = (EditText) nicknameDialogView.findViewById(R.id.et_userinfo_nickname);

        avatarContainer.setOnClickListener(this);
        nicknameContainer.setOnClickListener(this);

        itemOne.setOnClickListener(this);
        itemTwo.setOnClickListener(this);
        itemThree.setOnClickListener(this);

        loginInfo = com.alibaba.fastjson.JSON.parseObject(ScmyCoreUtils.getLoginValue(ScmyCoreUtils.getUsername()), ScmyRspLogin.class);

        // On a DbException the error is only printed, and userInfo keeps its previous value.
        try {
            userInfo = DatabaseHolder.getDatabase().selector(ScmyUserInfoTable.class)
                    .where("uid", "=", Long.valueOf(ScmyCoreUtils.getUserId())).findFirst();
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_userinfo_port:
                showPhotoDialog();
                break;
            case R.id.civ_userinfo_port:
                // Tapping the avatar image itself opens ScmyTouchImageActivity in "single" mode
                // with a one-element URL array holding the current avatar. Taps elsewhere in the
                // avatar row open the photo dialog instead.
                Intent intent = new Intent(getActivity(), ScmyTouchImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mode", "single");
                bundle.putStringArray("urls", new String[]{ScmyCoreUtils.getCurrentAvatar()});
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_userinfo_nickname:
                showNicknameDialog();
                break;
            case R.id.rl_userinfo_dialog_item_one:
                pickFromGallery();
                break;
            case R.id.rl_userinfo_dialog_item_two:
                takePhoto();
                break;
            case R.id.rl_userinfo_dialog_item_three:
                dismissPhotoDialog();
                break;
            case R.id.rl_userinfo_nickname_cancel:
                cancelNicknameEdit();
                break;
            case R.id.rl_userinfo_nickname_confirm:
                saveNickname();
                break;
        }
    }

    private void saveNickname() {
        // The nickname is written to the local row and saved before the server call, so the local
        // copy changes whatever the server replies. The label is updated only in the success
        // callback.
        userInfo.nickname = nicknameInput.getText().toString();
        ScmyCoreUtils.saveEntity(userInfo);

        ScmyReqUploadNickname requestNickname = new ScmyReqUploadNickname();
        requestNickname.username = userInfo.username;
        requestNickname.nickname = userInfo.nickname;

        ApiClient.updateNickname(new SelectionListener() {
            @Override
            public void onSelected(String val) {
                nicknameText.setText(userInfo.nickname);
            }

            @Override
            public void onCleared() {

            }
        }, requestNickname);

        // Closes the dialog right away, without waiting for the server reply.
        nicknameDialog.dismiss();
    }

    private void cancelNicknameEdit() {
        nicknameDialog.dismiss();
    }

    private void showPhotoDialog() {
        // A builder is made on every call but used only the first time; later calls show the same
        // dialog again.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        if (photoDialog == null) {
            photoDialog = builder
                    .setView(photoSelectView)
                    .create();
        }

        photoDialog.show();
    }

    private void showNicknameDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        // The input is prefilled only when the dialog is built. Reopening it after a cancel keeps
        // the text last typed, until onCreateView resets nicknameDialog.
        if (nicknameDialog == null) {
            // set the User's nickname before showing the Dialog.
            ((EditText) nicknameDialogView.findViewById(R.id.et_userinfo_nickname)).setText(userInfo.nickname);
            nicknameDialog = builder
                    .setView(nicknameDialogView)
                    .create();
        }

        nicknameDialog.show();
    }

    private void dismissPhotoDialog() {
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    private void pickFromGallery() {
        // Closes the chooser before leaving for the picker; onActivityResult handles the outcome
        // under REQUEST_PICK_IMAGE.
        dismissPhotoDialog();
        CameraImageUtils.startPickImage(this);
    }

    private void takePhoto() {
        dismissPhotoDialog();
        CameraImageUtils.startCamera(this);
    }

    /**
     * A null result intent is ignored. The content URI is resolved to a path string and passed
     * through URI.create into a File, so that string must be an absolute file URI or the File
     * constructor throws. The image is then compressed into photo_tmp_small.jpeg and uploaded, and
     * the reply reaches onSelected.
     */
    private void handlePickedImage(Intent data) {
        if (data != null) {
            // 获取图片的路径;

            String imagePath = CameraImageUtils.getRealPathFromUri(data.getData());
            File small = CameraImageUtils.compressFileToPath(new File(URI.create(imagePath)), CameraImageUtils.getDcimPath() + "/photo_tmp_small.jpeg");

            ScmyReqUploadAvatar avatarReq = new ScmyReqUploadAvatar();
            avatarReq.username = ScmyCoreUtils.getUsername();

            ApiClient.uploadAvatar(this, avatarReq, small, getActivity());

            photoDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Re-reading the row on each resume picks up changes made while the screen was away. Glide
        // shows the default avatar drawable until the image loads, and a null nickname shows a
        // fixed prompt instead.
        super.onResume();
        try {
            userInfo = DatabaseHolder.getDatabase().selector(ScmyUserInfoTable.class)
                    .where("uid", "=", Long.valueOf(ScmyCoreUtils.getUserId())).findFirst();
            com.bumptech.glide.Glide.with(this).load(userInfo.avatar).asBitmap().placeholder(R.drawable.user_avatar_default).centerCrop().into(avatarView);
            if (userInfo.nickname == null) {
                nicknameText.setText("点击设置");
            } else {
                nicknameText.setText(userInfo.nickname);
            }
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * Ignores the result intent and reads camera_tmp.png from the DCIM path, so it relies on the
     * camera having written the image there. The compressed copy goes to camera_tmp_small.jpeg and
     * is uploaded the same way as a picked image.
     */
    private void handleCameraImage() {
        String dcimPath = CameraImageUtils.getDcimPath();
        File small = CameraImageUtils.compressFileToPath(dcimPath + "/camera_tmp.png", dcimPath + "/camera_tmp_small.jpeg");

        ScmyReqUploadAvatar avatarReq = new ScmyReqUploadAvatar();
        avatarReq.username = ScmyCoreUtils.getUsername();

        ApiClient.uploadAvatar(this, avatarReq, small, getActivity());

        photoDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and unknown request codes fall through with no action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ScmyCoreUtils.REQUEST_CAPTURE_IMAGE:
                    handleCameraImage();
                    break;
                case ScmyCoreUtils.REQUEST_PICK_IMAGE:
                    handlePickedImage(data);
                    break;
            }
        }
    }

    @Override
    public void onSelected(String val) {

        // The uploaded file path becomes the avatar URL and is shown at once with a cross-fade.
        // replace writes the whole row back, so the next onResume reads the new value.
        ScmyRspUploadFile response = com.alibaba.fastjson.JSON.parseObject(val, ScmyRspUploadFile.class);
        userInfo.avatar = response.data.filePath;

        com.bumptech.glide.Glide.with(this).load(userInfo.avatar).centerCrop().crossFade().into(avatarView);
        try {
            DatabaseHolder.getDatabase().replace(userInfo);
        } catch (org.xutils.ex.DbException e) {
            e.printStackTrace();
        }

        // 上传服务器数据成功之后, 需要将本地数据库的内容进行更新;
    }

    @Override
    public void onCleared() {

    }
}
