/*
 * Title bar of the hospital info screen with a back button and a share button that opens a bottom
 * dialog. The dialog's three icons each post fixed content to QQ, Weixin or Weibo through the
 * Umeng social ShareAction. One onClick serves the back button, the share button and the dialog
 * icons, switching on view id. Each share reports success, error or cancel in a short toast built
 * on the application context.
 */
package com.ixtavo.ixtavo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.fragment.base.TitleBarFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class HospitalInfoShareFragment extends TitleBarFragment implements View.OnClickListener{

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_base_titlebar;
    }

    @Override
    public int getTitleViewId() {
        return R.id.titlebar_title;
    }

    @Override
    public String getTitle() {
        return "医院信息";
    }

    @Override
    public int getRightButtonId() {
        // The right-button slot is given the left image id with a back icon, so its clicks arrive
        // as titlebar_left_image.
        return R.id.titlebar_left_image;
    }

    @Override
    public int getRightButtonIcon() {
        return R.drawable.back_dark;
    }

    @Override
    public boolean hasRightButton() {
        return true;
    }

    @Override
    public View.OnClickListener getRightButtonListener() {
        return this;
    }

    /**
     * One listener serves all five sources: back button via the base class, share button wired in
     * onCreateView, and the three icons wired in showShareDialog; unknown ids fall to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_left_image:
                getActivity().finish();
                break;
            case R.id.titlebar_right_image:
                // Each press builds and shows a new dialog whose icons call back into this method.
                showShareDialog();
                break;
            case R.id.iv_share_qq:
                shareToQq();
                break;
            case R.id.iv_share_weixin:
                shareToWeixin();
                break;
            case R.id.iv_share_weibo:
                shareToWeibo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and starts a QQ share with a title, text, the launcher icon as image and a target
     * link; the callback only shows toasts.
     */
    private void shareToQq(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // The application context keeps the toast independent of whether the
                        // activity is still alive when the result comes back.
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).withTitle("分享测试Title")
                .withText("分享测试Text")
                .withMedia(new UMImage(getActivity(), R.mipmap.scmy_launcher))
                .withTargetUrl("http://www.baidu.com/")
                .share();
    }

    /**
     * Same as the QQ share except that no title is set.
     */
    private void shareToWeibo(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(ScmyCoreUtils.getAppContext(), "分享取消", Toast.LENGTH_SHORT).show();
                    }
                }).withText("分享测试Text")
                .withMedia(new UMImage(getActivity(), R.mipmap.scmy_launcher))
                .withTargetUrl("http://www.baidu.com/")
                .share();
    }

    /**
     * Same content as the QQ share, title included, sent to SHARE_MEDIA.WEIXIN.
     */
    private void shareToWeixin(){
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(ScmyCoreUtils.getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(ScmyCoreUtils.getAppContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(ScmyCoreUtils.getAppContext(), "分享取消", Toast.LENGTH_SHORT).show();
            }
        }).withTitle("分享测试Title")
        .withText("分享测试Text")
        .withMedia(new UMImage(getActivity(), R.mipmap.scmy_launcher))
        .withTargetUrl("http://www.baidu.com/")
        .share();
    }

    /**
     * Set in onCreateView; null until the view has been created.
     */
    private ImageButton shareButton;
    private View rootView;
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView != null) {
            // The share button lives in the shared title bar layout and is made visible, given its
            // icon and wired to this fragment only here, after the base class has inflated that
            // layout.
            shareButton = (ImageButton) rootView.findViewById(R.id.titlebar_right_image);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.share_dark);
            shareButton.setOnClickListener(this);
        }
        return rootView;
    }

    private void showShareDialog(){
        LayoutInflater layoutInflater = LayoutInflater.from(ScmyCoreUtils.getAppContext());
        // Inflated with a null parent, so the layout root's own layout parameters are dropped; the
        // window attributes set below decide the dialog's size and place.
        View view = layoutInflater.inflate(R.layout.scmy_layout_custom_share, null);
        view.findViewById(R.id.iv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.iv_share_weibo).setOnClickListener(this);
        view.findViewById(R.id.iv_share_weixin).setOnClickListener(this);
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        // Window attributes are changed after show(); the decor view's padding is cleared and the
        // width matches the parent with bottom gravity, so the dialog spans the full width at the
        // bottom edge.
        Window dialogWindow = dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }
}
