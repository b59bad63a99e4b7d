/*
 * Drives the personal page. When the user is logged in, it shows the avatar, name and
 * system-message badge; otherwise it shows a guest state. Each row tap goes to its screen, and
 * rows that need an account send logged-out users to login instead. onStart chooses between
 * requestUserInfo, whose reply arrives in onSelected, and showGuestView; both also toggle the
 * search history of the MainPageFragment tagged search_history. One reusable dialog confirms
 * clearing the cache and turning off system messages, and its confirm actions run through a
 * Handler. The receive-messages switch is stored in the sp_mine preferences, and IntHolder events
 * from EventBus update the collected-doctor count.
 */
package com.ixtavo.ixtavo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.ixtavo.ixtavo.R;
import com.ixtavo.ixtavo.activity.ScmyCollectDocActivity;
import com.ixtavo.ixtavo.activity.ScmyForgotActivity;
import com.ixtavo.ixtavo.activity.ScmyHealthProfileActivity;
import com.ixtavo.ixtavo.activity.ScmyLoginActivity;
import com.ixtavo.ixtavo.activity.ScmyMyCommentActivity;
import com.ixtavo.ixtavo.activity.ScmySysMsgActivity;
import com.ixtavo.ixtavo.activity.ScmyTouchImageActivity;
import com.ixtavo.ixtavo.activity.ScmyUserInfoActivity;
import com.ixtavo.ixtavo.activity.ScmyWebActivity;
import com.ixtavo.ixtavo.model2.IntHolder;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.entity.ScmyUserInfoTable;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogout;
import com.ixtavo.ixtavo.entity.request.ScmyReqUserInfo;
import com.ixtavo.ixtavo.entity.response.ScmyRspUserInfo;
import com.ixtavo.ixtavo.fragment.base.BaseLayoutFragment;
import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.util.CacheUtils;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.view.SwitchButton;
import com.alibaba.fastjson.JSON;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的主界面片段
 */
public class MineFragment extends BaseLayoutFragment implements View.OnClickListener,SelectionListener {
    private CircleImageView avatarView;
    private TextView nameText;
    private Button logoutButton;
    private RelativeLayout headerLayout;
    private RelativeLayout healthFileLayout;
    private RelativeLayout modifyPasswdLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout sysMsgLayout;
    private RelativeLayout announceLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout clearDataLayout;
    private TextView cacheSizeText;
    private RelativeLayout collectDocLayout;//收藏的医生
    private TextView collectDocText;
    private SwitchButton receiveMsgSwitch;
    private ScmyUserInfoTable userInfoTable;
    private SharedPreferences prefs;
    private ScmyReqUserInfo userInfoRequest;//请求用户对象实体
    private ScmyRspUserInfo userInfoResponse;//响应用户对象实体
    private BadgeView badgeView;
    private ImageView sysMsgPrompt;
    private ImageView commentPrompt;
    private View rootView;
    /**
     * Built once in showConfirmDialog and reused for both confirmations.
     */
    private AlertDialog dialog;//通用对话框
    private View dialogView;
    private TextView dialogMessage;
    private RelativeLayout dialogConfirm;
    private RelativeLayout dialogCancel;
    /**
     * Message codes for the handler. They are separate from the two dialog flags below, which are
     * only passed to showConfirmDialog.
     */
    private static final int MSG_REFRESH_CACHE_SIZE = 17;
    private static final int MSG_SET_RECEIVE_OFF = 18;
    private static final int DIALOG_CLEAR_CACHE = 19;
    private static final int DIALOG_CLOSE_MSG = 20;

    @Override
    public int getLayoutRes() {
        return R.layout.scmy_fragment_content_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the count label receives updates for
        // the whole fragment lifetime, not only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The preferences are fetched even when there is no view; they hold the isReceiveMsg flag.
        prefs = getActivity().getSharedPreferences("sp_mine", Context.MODE_PRIVATE);
        if (rootView != null) {
            userInfoRequest = new ScmyReqUserInfo();
            // Created once per view and reused by requestUserInfo, which only updates its userId.
            initViews();//初始化view
        }
        return rootView;
    }

    /**
     * A no-argument Handler is bound to the thread that builds the fragment. Its messages run the
     * cache-size refresh and the switch-off that the dialog requests.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_REFRESH_CACHE_SIZE:
                    // If the cache size cannot be computed, the error is only printed and the
                    // previous text stays.
                    try {
                        cacheSizeText.setText(CacheUtils.getFormattedCacheSize(getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SET_RECEIVE_OFF:
                    setReceiveMsg(false);
                    break;
                default:
                    break;
            }
        }
    };

    private void initViews() {
        avatarView = (CircleImageView) rootView.findViewById(R.id.civ_mine_port);
        nameText = (TextView) rootView.findViewById(R.id.tv_mine_name);
        logoutButton = (Button) rootView.findViewById(R.id.bt_mine_logout);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_header);
        healthFileLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_item_health_file);
        modifyPasswdLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_modify_passwd);
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_about);
        sysMsgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_sys_msg_alert);
        announceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_announce);
        commentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_comment);
        clearDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_cleardata);
        cacheSizeText = (TextView) rootView.findViewById(R.id.tv_cache_size);
        collectDocText = (TextView) rootView.findViewById(R.id.tv_mine_collect_doc);
        collectDocLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_collect_doc);
        receiveMsgSwitch = (SwitchButton) rootView.findViewById(R.id.sb_receive_msg);

        sysMsgPrompt = (ImageView) rootView.findViewById(R.id.iv_mine_sys_msg_alert);
        commentPrompt = (ImageView) rootView.findViewById(R.id.comment_msg_prompt);

        logoutButton.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        healthFileLayout.setOnClickListener(this);
        modifyPasswdLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        sysMsgLayout.setOnClickListener(this);
        announceLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        clearDataLayout.setOnClickListener(this);
        collectDocLayout.setOnClickListener(this);

        initReceiveSwitch();
    }

    private void initReceiveSwitch() {//是否开启系统消息接收
        // The switch starts on when nothing has been stored yet.
        receiveMsgSwitch.setChecked(prefs.getBoolean("isReceiveMsg", true));
        receiveMsgSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (receiveMsgSwitch.isChecked()) {
                            showConfirmDialog(DIALOG_CLOSE_MSG);
                        } else {
                            setReceiveMsg(true);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void setReceiveMsg(boolean receive) {
        receiveMsgSwitch.setChecked(receive);
        // commit() writes synchronously, so the flag is stored before this method returns.
        prefs.edit().putBoolean("isReceiveMsg", receive).commit();
    }

    public void showGuestView() {
        nameText.setText("登录/注册");
        com.bumptech.glide.Glide.with(this)
                .load("")
                .placeholder(R.drawable.user_avatar_default)
                .into(avatarView);
        logoutButton.setVisibility(View.GONE);
        // Requires a MainPageFragment tagged search_history in the same fragment manager; for
        // guests its search history is hidden.
        MainPageFragment fragment = (MainPageFragment) getFragmentManager().findFragmentByTag("search_history");
        fragment.setHistoryVisible(false);

        // Fetches user info with a fresh request whose userId is not set, only to fill
        // userInfoResponse, which openAbout reads for the about url. A failed request is ignored.
        ApiClient.getUserInfo(new SelectionListener() {
            @Override
            public void onSelected(String data) {
                userInfoResponse = JSON.parseObject(data, ScmyRspUserInfo.class);
            }

            @Override
            public void onCleared() {
            }
        }, new ScmyReqUserInfo());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the header is rebuilt each time the fragment becomes visible
        // again.
        if (ScmyCoreUtils.isLoggedIn()) {
            requestUserInfo();
        } else {
            showGuestView();
        }
    }

    public void requestUserInfo() {
        userInfoRequest.userId = ScmyCoreUtils.getUserId();
        // The reply arrives in this fragment's onSelected or onCleared.
        ApiClient.getUserInfo(this, userInfoRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_header:
                openUserInfo();
                break;
            case R.id.civ_mine_port:
                openAvatarPreview();
                break;
            case R.id.rl_mine_sys_msg_alert:
            // Both rows open the same system-message screen.
            case R.id.rl_mine_announce:
                openSysMsg();
                break;
            case R.id.rl_mine_item_health_file:
                openHealthFile();
                break;
            case R.id.rl_mine_comment:
                openMyComments();
                break;
            case R.id.rl_mine_collect_doc:
                openCollectDoc();
                break;
            case R.id.rl_mine_modify_passwd:
                openModifyPassword();
                break;
            case R.id.rl_mine_cleardata:
                showConfirmDialog(DIALOG_CLEAR_CACHE);
                break;
            case R.id.rl_mine_about:
                openAbout();
                break;
            case R.id.bt_mine_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void openCollectDoc() {
        // Logged-out users go to login instead; openUserInfo, openHealthFile and openMyComments
        // follow the same rule.
        if (ScmyCoreUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), ScmyCollectDocActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        }
    }

    private void openAvatarPreview() {
        if (!ScmyCoreUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        } else {
            // The previewer gets single mode and a one-element url array holding the current
            // avatar.
            Intent intent = new Intent(getActivity(), ScmyTouchImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mode", "single");
            bundle.putStringArray("urls", new String[]{ScmyCoreUtils.getCurrentAvatar()});
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void openUserInfo() {
        if (ScmyCoreUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), ScmyUserInfoActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        }
    }

    private void openHealthFile() {
        if (ScmyCoreUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), ScmyHealthProfileActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        }
    }

    private void openModifyPassword() {
        // Unlike the other account rows, the password screen opens without a login check.
        startActivity(new Intent(getActivity(), ScmyForgotActivity.class));
    }

    private void openAbout() {
        // Before the first user-info reply there is no url to open yet.
        if (userInfoResponse == null) {
            return;
        }
        // Opens the about page in the web screen, using the url from the latest user-info reply.
        Intent intent = new Intent(getActivity(), ScmyWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "关于四川名医");
        bundle.putString("url", userInfoResponse.data.aboutMe);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openSysMsg() {
        startActivity(new Intent(getActivity(), ScmySysMsgActivity.class));
    }

    private void openMyComments() {
        //判断登录,去我的留言
        if (ScmyCoreUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), ScmyMyCommentActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ScmyLoginActivity.class));
        }
    }

    private void logout() {
        // The username and token are read before clearLoginInfo below, which empties the stored
        // login info.
        ScmyReqLogout request = new ScmyReqLogout();
        request.username = ScmyCoreUtils.getUsername();
        request.loginToken = ScmyCoreUtils.getLoginToken();
        // The reply needs no handling: local state is cleared below without waiting for it.
        ApiClient.logout(new SelectionListener() {
            @Override
            public void onSelected(String data) {
            }

            @Override
            public void onCleared() {
            }
        }, request);

        ScmyCoreUtils.clearLoginInfo();// 将保存的登录信息置空
        ScmyCoreUtils.setDoctorsCollectCount(0);

        // This fragment also receives the event, so its own collected-doctor label drops to 0.
        EventBus.getDefault().post(new IntHolder(0));// 发送0以清空收藏的医生数目
        // The logged-in flag is cleared before showGuestView, which does not check it itself.
        ScmyCoreUtils.setLoggedIn(false);
        showGuestView();
    }

    private void showConfirmDialog(int flag) {
        // The builder is only used on the first call. Later calls reuse the same dialog and views
        // and just replace the message and the confirm listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (dialog == null) {
            dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.scmy_dialog, null);
            dialog = builder.setView(dialogView).create();
            dialogMessage = (TextView) dialogView.findViewById(R.id.tv_msg);
            dialogConfirm = (RelativeLayout) dialogView.findViewById(R.id.rl_confirm);
            dialogCancel = (RelativeLayout) dialogView.findViewById(R.id.rl_cancel);
        }

        switch (flag) {
            case DIALOG_CLEAR_CACHE:
                dialogMessage.setText("确定清除本地缓存？");
                dialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CacheUtils.clearCacheAndFiles(getActivity());
                        // The size label is refreshed through a handler message instead of being
                        // set here.
                        handler.sendEmptyMessage(MSG_REFRESH_CACHE_SIZE);
                        dialog.dismiss();
                    }
                });
                break;
            case DIALOG_CLOSE_MSG:
                dialogMessage.setText("确定关闭系统消息？");
                dialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Turning messages off goes through the handler, which calls
                        // setReceiveMsg(false).
                        handler.sendEmptyMessage(MSG_SET_RECEIVE_OFF);
                        dialog.dismiss();
                    }
                });
            default:
                break;
        }
        // Cancel only dismisses the dialog, so the switch keeps its checked state.
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Recomputed on each resume; a failure is only printed.
            cacheSizeText.setText(CacheUtils.getFormattedCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One BadgeView is created on first use and reused. Both branches set the same size 8 text,
     * top-right gravity and target, and differ only in the count passed.
     */
    private void showBadge(final int count, View view) {
        if (badgeView == null) {
            badgeView = new BadgeView(getActivity());
        }
        if (count != 0) {
            Log.d("test", "set");
            badgeView.setBadgeCount(count);
            badgeView.setTextSize(8);
            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            badgeView.setTargetView(view);
        } else {
            badgeView.setBadgeCount(0);
            badgeView.setTextSize(8);
            badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
            badgeView.setTargetView(view);
        }
    }

    private void showRedDot(View view) {
        // Builds a new BadgeView on each call, with no count, placed top-right on the given view.
        BadgeView badgeView = new BadgeView(getActivity());
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setTargetView(view);
    }

    @Subscribe
    public void onEventMainThread(IntHolder event) {
        collectDocText.setText("收藏的医生(" + event.getValue() + ")");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelected(String data) {
        // Keeps the reply in userInfoResponse, which openAbout also uses.
        userInfoResponse = JSON.parseObject(data, ScmyRspUserInfo.class);
        com.bumptech.glide.Glide.with(this)
                .load(userInfoResponse.data.info.avatar)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.user_avatar_default)
                .into(avatarView);
        // A null nickname falls back to the username; an empty nickname is shown as it is.
        if (userInfoResponse.data.info.nickname == null) {
            nameText.setText(userInfoResponse.data.info.username);
        } else {
            nameText.setText(userInfoResponse.data.info.nickname);
        }
        // The badge count is the value stored under key "3" of the notify map, unboxed to int.
        showBadge(userInfoResponse.data.notify.get("3"), sysMsgPrompt);

        // Logged-in users see the logout button and the search history on the tagged
        // MainPageFragment.
        logoutButton.setVisibility(View.VISIBLE);
        MainPageFragment fragment = (MainPageFragment) getFragmentManager().findFragmentByTag("search_history");
        fragment.setHistoryVisible(true);
    }

    @Override
    public void onCleared() {
    }
}
