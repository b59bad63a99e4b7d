/*
 * Handles a login reply, then loads the user's collect list. onSuccess first runs saveLogin, which
 * on a reply with data marks the user logged in, stores the raw reply, writes a user row and calls
 * the LoginSuccessListener, and otherwise shows the server's errmsg. fetchCollectList follows in
 * every case, requesting the list for the current user id, publishing its total to ScmyCoreUtils
 * and as an IntHolder EventBus event, and rewriting the received rows in the database.
 */
package com.ixtavo.ixtavo.callback;

import com.ixtavo.ixtavo.network.ApiClient;
import com.ixtavo.ixtavo.entity.ScmyUserInfoTable;
import com.ixtavo.ixtavo.entity.request.ScmyReqCollectList;
import com.ixtavo.ixtavo.entity.response.ScmyRspCollectList;
import com.ixtavo.ixtavo.entity.response.ScmyRspLogin;
import com.ixtavo.ixtavo.model2.IntHolder;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.util.DatabaseHolder;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;

public class UserLoginCallback<T> extends BaseCallback<String> {
    private LoginSuccessListener loginListener;

    public UserLoginCallback(LoginSuccessListener listener) {
        this.loginListener = listener;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        // Runs before the collect list request, which is sent whether or not this login reply
        // carried data.
        saveLogin(result);

        fetchCollectList();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
    }


    private void fetchCollectList() {
        ScmyReqCollectList req = new ScmyReqCollectList();
        // The id is read from ScmyCoreUtils at request time, not taken from the login reply.
        req.userId = ScmyCoreUtils.getUserId();

        ApiClient.listCollects(new SelectionListener() {
            // A failed collect list request is ignored: nothing is reset, counted or shown.
            @Override
            public void onCleared() {

            }

            @Override
            public void onSelected(String result) {
                // A reply without data (e.g. no such user) leaves the count and the database as
                // they were.
                ScmyRspCollectList rspCollectList = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspCollectList.class);
                if (rspCollectList.data == null) return;
                // The count and the event are set before the database step, so they stand even if
                // the delete or save below fails.
                ScmyCoreUtils.setDoctorsCollectCount(rspCollectList.data.total);
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntHolder(rspCollectList.data.total));

                // Only DbException is caught here. If delete fails, save is skipped; any other
                // exception propagates.
                try {
                    // Only stored rows matching the received entries are deleted before the same
                    // list is saved again, so stored rows absent from this reply are kept.
                    DatabaseHolder.getDatabase().delete(rspCollectList.data.eles);
                    DatabaseHolder.getDatabase().save(rspCollectList.data.eles);
                } catch (org.xutils.ex.DbException dbException) {
                    dbException.printStackTrace();
                }
            }
        }, req);
    }

    private void saveLogin(String result) {
        ScmyRspLogin loginInfo = com.alibaba.fastjson.JSON.parseObject(result, ScmyRspLogin.class);

        // A reply without data is a failed login: nothing is stored and the listener is not
        // called.
        if (loginInfo.data != null) {
            // 更新登录状态
            ScmyCoreUtils.setLoggedIn(true);

            // 保存登录信息
            ScmyCoreUtils.saveLoginInfo(result);

            // 保存登录信息到数据库
            ScmyUserInfoTable user = new ScmyUserInfoTable(loginInfo.data.id, loginInfo.data.username,
                    loginInfo.data.nickname, loginInfo.data.sex, loginInfo.data
                    .avatar, loginInfo.data.mobile, loginInfo.data.email, loginInfo.data.loginToken,
                    loginInfo.data.isLogin);
            // Only a failure of type DbException is caught, and it is just printed, so onSuccess
            // still follows.
            try {
                // replace overwrites an existing row with the same key instead of failing on it.
                DatabaseHolder.getDatabase().replace(user);
            } catch (org.xutils.ex.DbException dbException) {
                dbException.printStackTrace();
            }

            // loginListener must be non-null to reach this point without throwing.
            loginListener.onSuccess();
        } else {
            ScmyCoreUtils.showToast(loginInfo.errmsg);
        }
    }
}
