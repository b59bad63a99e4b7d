/*
 * Sends every app request to the server through one path. Each public method picks an endpoint
 * path and a callback; then post or upload signs the request, turns it into JSON with fastjson and
 * hands it to SslHttpClient along with the full URL. Signing changes the caller's request object
 * in place, filling timestamp from ScmyCoreUtils.getServerTime before computing sign. post always
 * passes true as the final flag, and syncSystemTime is the only caller that passes false. Methods
 * that take a Context, except deleteCollect, first show a non-cancelable spinner dialog and give
 * it to DialogCallback together with the listener.
 */
package com.ixtavo.ixtavo.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ixtavo.ixtavo.callback.DelegatingCallback;
import com.ixtavo.ixtavo.callback.DialogCallback;
import com.ixtavo.ixtavo.callback.DualListenerCallback;
import com.ixtavo.ixtavo.callback.EmptyCallback;
import com.ixtavo.ixtavo.callback.LoginSuccessListener;
import com.ixtavo.ixtavo.callback.NoopCallback;
import com.ixtavo.ixtavo.callback.QuietCallback;
import com.ixtavo.ixtavo.callback.SyncTimeCallback;
import com.ixtavo.ixtavo.callback.UserLoginCallback;
import com.ixtavo.ixtavo.callback2.SelectionListener;
import com.ixtavo.ixtavo.callback2.SelectionSource;
import com.ixtavo.ixtavo.entity.request.ReqJsonDiseaseDictList;
import com.ixtavo.ixtavo.entity.request.ReqJsonDiseaseLabelList;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalList;
import com.ixtavo.ixtavo.entity.request.ReqJsonHospitalzeMapList;
import com.ixtavo.ixtavo.entity.request.ReqJsonIsUserExist;
import com.ixtavo.ixtavo.entity.request.ReqJsonMineCommentList;
import com.ixtavo.ixtavo.entity.request.ReqJsonReplyList;
import com.ixtavo.ixtavo.entity.request.ReqJsonResetPasswd;
import com.ixtavo.ixtavo.entity.request.ScmyReqAddCollect;
import com.ixtavo.ixtavo.entity.request.ScmyReqAddComment;
import com.ixtavo.ixtavo.entity.request.ScmyReqAdvSearch;
import com.ixtavo.ixtavo.entity.request.ScmyReqBase;
import com.ixtavo.ixtavo.entity.request.ScmyReqCollectList;
import com.ixtavo.ixtavo.entity.request.ScmyReqDelComment;
import com.ixtavo.ixtavo.entity.request.ScmyReqDeptSearch;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocDetails;
import com.ixtavo.ixtavo.entity.request.ScmyReqDocList;
import com.ixtavo.ixtavo.entity.request.ScmyReqDoctorArticle;
import com.ixtavo.ixtavo.entity.request.ScmyReqDoctorCommentsList;
import com.ixtavo.ixtavo.entity.request.ScmyReqForgot;
import com.ixtavo.ixtavo.entity.request.ScmyReqHasRead;
import com.ixtavo.ixtavo.entity.request.ScmyReqHealthProfileList;
import com.ixtavo.ixtavo.entity.request.ScmyReqHomeBanner;
import com.ixtavo.ixtavo.entity.request.ScmyReqHosDeptList;
import com.ixtavo.ixtavo.entity.request.ScmyReqHospitalList;
import com.ixtavo.ixtavo.entity.request.ScmyReqHospitalTypeList;
import com.ixtavo.ixtavo.entity.request.ScmyReqIsLogin;
import com.ixtavo.ixtavo.entity.request.ScmyReqLikeParams;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogin;
import com.ixtavo.ixtavo.entity.request.ScmyReqLogout;
import com.ixtavo.ixtavo.entity.request.ScmyReqNewsList;
import com.ixtavo.ixtavo.entity.request.ScmyReqPatient;
import com.ixtavo.ixtavo.entity.request.ScmyReqRegister;
import com.ixtavo.ixtavo.entity.request.ScmyReqSmsCode;
import com.ixtavo.ixtavo.entity.request.ScmyReqSysMsg;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadAvatar;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadFile;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadNickname;
import com.ixtavo.ixtavo.entity.request.ScmyReqUploadPatientInfo;
import com.ixtavo.ixtavo.entity.request.ScmyReqUserInfo;
import com.ixtavo.ixtavo.fragment.base.RefreshListFragment;
import com.ixtavo.ixtavo.util.ScmyCoreUtils;
import com.ixtavo.ixtavo.util.SslHttpClient;
import com.ixtavo.ixtavo.view.popup.SelectPopup;

import org.xutils.common.Callback;

import java.io.File;

public class ApiClient {
	public static final String TAG = "ScmyApi";

	/**
	 * Joins the base address with an endpoint path. Setting the system property scmy.api.base
	 * replaces the built-in base, so "/user/login.json" becomes that property value followed by
	 * "/user/login.json". Each path must begin with a slash, since nothing is inserted between the
	 * two parts.
	 */
	private static String buildUrl(String url) {
		// 服务器地址可由系统属性 scmy.api.base 指定
		return System.getProperty("scmy.api.base", "https://api.medapp.example/app_api") + url;
	}

	/**
	 * Default route for every endpoint call except syncSystemTime and the two file uploads. It
	 * always passes true for the synchronous flag.
	 */
	private static void post(String url, ScmyReqBase request, Callback.CommonCallback callback) {
		postWithFlag(url, request, callback, true);
	}

	/**
	 * Both branches send the same URL and JSON body. They differ only in the last argument to
	 * SslHttpClient.execute, which receives the synchronous flag unchanged.
	 */
	private static void postWithFlag(String url, ScmyReqBase request, Callback.CommonCallback callback,
			boolean synchronous) {
		// Signing must come before JSON.toJSONString. Otherwise the timestamp and sign fields
		// would be serialized with their old values.
		request = signRequest(request);
		if (synchronous) {
			SslHttpClient.execute(buildUrl(url), JSON.toJSONString(request), callback,
					true);
		} else {
			SslHttpClient.execute(buildUrl(url), JSON.toJSONString(request), callback,
					false);
		}
	}

	/**
	 * Uses the same signing and JSON step as postWithFlag, but sends the file along through
	 * SslHttpClient.upload, which takes no synchronous flag.
	 */
	private static void upload(String url, ScmyReqBase request, Callback.CommonCallback callback, File file) {
		request = signRequest(request);
		SslHttpClient.upload(buildUrl(url), JSON.toJSONString(request), callback, file);
	}

	/**
	 * Mutates and returns the very request it was given, so a caller that reuses one request
	 * object gets a fresh timestamp and sign on each send. timestamp is set first so that
	 * ScmyCoreUtils.signRequest sees the current value when it computes sign.
	 */
	private static ScmyReqBase signRequest(ScmyReqBase request) {
		request.timestamp = ScmyCoreUtils.getServerTime();
		request.sign = ScmyCoreUtils.signRequest(request);
		return request;
	}

	/**
	 * 用户管理
	 */
	// 注册接口
	public static void register(SelectionListener listener, ScmyReqRegister request) {
		// DialogCallback wraps only the listener here, so no progress dialog is shown while
		// registration runs.
		post("/user/register.json", request, new DialogCallback(listener));
	}

	// 获取手机验证码
	public static void sendSms(ScmyReqSmsCode request) {
		// The reply goes to NoopCallback, so the caller gets no listener call. sendSmsWithCallback
		// posts to the same path with a listener.
		post("/sms/sendSms.json", request, new NoopCallback());
	}

	public static void sendSmsWithCallback(SelectionListener listener, ScmyReqSmsCode request) {
		post("/sms/sendSms.json", request, new DialogCallback(listener));
	}

	// 登录接口
	public static void login(SelectionListener listener, ScmyReqLogin request) {
		post("/user/login.json", request, new DialogCallback(listener));
	}

	/**
	 * The listener's declared type picks this overload at compile time. A LoginSuccessListener
	 * gets UserLoginCallback instead of DialogCallback, though both post to the same login path.
	 */
	public static void login(LoginSuccessListener listener, ScmyReqLogin request) {
		post("/user/login.json", request, new UserLoginCallback(
				listener));
	}

	// 用户退出
	public static void logout(SelectionListener listener, ScmyReqLogout request) {
		post("/user/logout.json", request, new DialogCallback(listener));
	}

	// 判断用户是否存在
	public static void isUsernameExist() {
		// Builds its own request rather than taking one from the caller, and gives the reply to
		// EmptyCallback.
		ReqJsonIsUserExist request = new ReqJsonIsUserExist();
		request.username = "13000000000";
		post("/user/username_exist.json", request, new EmptyCallback());
	}

	// 重置密码
	public static void resetPassword() {
		// username must be set before the two encodePassword calls, because both passwords are
		// encoded with it as an input.
		ReqJsonResetPasswd request = new ReqJsonResetPasswd();
		request.username = "13000000000";
		request.oldPwd = ScmyCoreUtils.encodePassword(request.username, "OLD_PASSWORD_PLACEHOLDER");
		request.newPwd = ScmyCoreUtils.encodePassword(request.username, "NEW_PASSWORD_PLACEHOLDER");
		post("/user/resetPwd.json", request, new QuietCallback());
	}

	// 判断用户是否登录
	public static void isLogin(SelectionListener listener, ScmyReqIsLogin request) {
		post("/user/isLogin.json", request, new DialogCallback(listener));
	}

	/**
	 * Lets the caller supply any xUtils callback directly, instead of a listener wrapped in
	 * DialogCallback.
	 */
	public static void isLoginWithCallback(ScmyReqIsLogin request, Callback.CommonCallback callback) {
		post("/user/isLogin.json", request, callback);
	}

	// 忘记密码
	public static void forgotPassword(SelectionListener listener, ScmyReqForgot request) {
		post("/user/forgotPwd.json", request, new DialogCallback(listener));
	}

	// 同步系统时间
	public static void syncSystemTime() {
		// Sends an empty base request, still signed with the current server time, and is the only
		// call that passes false as the synchronous flag. SyncTimeCallback receives the reply.
		postWithFlag("/public/sync_systime.json", new ScmyReqBase(), new SyncTimeCallback(), false);
	}

	// 修改头像
	public static void uploadAvatar(SelectionListener listener, ScmyReqUploadAvatar request,
			File file, Context context) {
		// The dialog is shown before the upload starts and, being non-cancelable, stays up until
		// something else dismisses it. DialogCallback is the only object given a reference to it.
		ProgressDialog dialog = createProgressDialog(context, "处理中");
		dialog.show();
		upload("/user/updateAvatar.json", request, new DialogCallback(
				listener, dialog), file);
	}

	// 修改昵称
	public static void updateNickname(SelectionListener listener,
			ScmyReqUploadNickname request) {
		post("/user/updateNickname.json", request, new DialogCallback(
				listener));
	}

	/**
	 * 健康档案
	 */
	// 添加/修改档案
	public static void savePatient(SelectionListener listener,
			ScmyReqUploadPatientInfo request, Context context) {
		ProgressDialog dialog = createProgressDialog(context, "处理中");
		dialog.show();
		post("/advisory/patient/saveOrUpdatePatient.json", request, new DialogCallback(
				listener, dialog));
	}

	// 健康档案列表
	public static void listPatients(SelectionListener listener,
			ScmyReqHealthProfileList request) {
		// No Context parameter, so this list call runs without a progress dialog.
		post("/advisory/patient/listPatientsByUserId.json", request, new DialogCallback(listener));
	}

	// 上传附件
	public static void uploadFile(SelectionListener listener, ScmyReqUploadFile request,
			File file, Context context) {
		ProgressDialog dialog = createProgressDialog(context, "处理中");
		dialog.show();
		upload("/file/upload.json", request, new DialogCallback(listener,
				dialog), file);
	}

	// 根据档案id获取信息
	public static void getPatient(SelectionListener listener, ScmyReqPatient request,
			Context context) {
		ProgressDialog dialog = createProgressDialog(context, "处理中");
		dialog.show();
		post("/advisory/patient/getPatientById.json", request, new DialogCallback(listener,
				dialog));
	}

	// 删除档案
	public static void deletePatient(SelectionListener listener,
			ScmyReqPatient request, Context context) {
		ProgressDialog dialog = createProgressDialog(context, "处理中");
		dialog.show();
		post("/advisory/patient/deletePatient.json", request, new DialogCallback(listener,
				dialog));
	}

	/**
	 * 查找医生
	 */
	// 根据ID获取医生信息
	public static void getDoctor(SelectionListener listener, ScmyReqDocDetails request) {
		post("/basic/doc/getDocById.json", request, new DialogCallback(listener));
	}

	// 根据ID获取医生详细信息
	public static void getDoctorDetail(SelectionListener listener, ScmyReqDocDetails request) {
		post("/basic/doc/getDocDetailInfoById.json", request, new DialogCallback(listener));
	}

	// 医生列表
	public static void listDoctorsByMajor(SelectionListener listener, ScmyReqDocList request) {
		post("/basic/doc/doctorMajorList.json", request,
				new DialogCallback(listener));
	}

	// 统计科室内医生数量
	public static void countDoctorsInDept(SelectionListener listener, ScmyReqHosDeptList request) {
		post("/basic/doc/countDocInDept.json", request,
				new DialogCallback(listener));
	}

	/**
	 * 查找医院
	 */
	public static void getHospital(SelectionListener listener, ScmyReqHospitalList request) {
		// 根据ID获取医院信息
		post("/basic/hos/getHosById.json", request,
				new DialogCallback(listener));
	}

	// 获取疾病标签
	public static void listDiseaseLabels(SelectPopup popup, ReqJsonDiseaseLabelList request) {
		// DelegatingCallback is given the popup itself, so the reply goes to the selection popup
		// rather than to a listener. listDiseaseLabelsForMap posts to the same path with a
		// different request type and a DialogCallback.
		post("/basic/dise/diseaseLabelList.json", request,
				new DelegatingCallback(popup));
	}

	// 获取疾病标签
	public static void listDiseaseLabelsForMap(SelectionListener listener,
			ReqJsonHospitalzeMapList request) {
		post("/basic/dise/diseaseLabelList.json", request,
				new DialogCallback(listener));
	}

	// 获取医院类型
	public static void listHospitalTypes(SelectPopup popup,
			ScmyReqHospitalTypeList request) {
		post("/basic/hos/findHospitalTypeList.json", request,
				new DelegatingCallback(popup));
	}

	// 疾病字典接口
	public static void listDiseaseDict(SelectionListener listener,
			ReqJsonDiseaseDictList request) {
		post("/basic/dise/diseaseAlephList.json", request,
				new DialogCallback(listener));
	}

	// 医院列表
	public static void listHospitals(SelectionSource source,
			ReqJsonHospitalList request) {
		// The two listHospitals overloads post to the same hospital list path.
		// DualListenerCallback is built from either a SelectionSource or a RefreshListFragment,
		// chosen by the argument's declared type.
		post("/basic/hos/hospitalList.json", request, new DualListenerCallback(
				source));
	}

	// 医院列表
	public static void listHospitals(RefreshListFragment fragment, ReqJsonHospitalList request) {
		post("/basic/hos/hospitalList.json", request, new DualListenerCallback(
				fragment));
	}

	// 高级搜索
	public static void searchKeyword(SelectionListener listener,
			ScmyReqAdvSearch request, Context context) {
		// Follows the same show-then-post pattern as savePatient, only with a search message in
		// the spinner.
		ProgressDialog dialog = createProgressDialog(context, "搜索中");
		dialog.show();
		post("/basic/search/keywordSearch.json", request,
				new DialogCallback(listener, dialog));
	}

	// 科室搜索
	public static void searchDept(SelectionListener listener,
			ScmyReqDeptSearch request, Context context) {
		ProgressDialog dialog = createProgressDialog(context, "搜索中");
		dialog.show();
		post("/basic/dept/keywordSearch.json", request, new DialogCallback(listener,
				dialog));
	}

	/**
	 * 新闻
	 */
	public static void listBanners(SelectionListener listener,
			ScmyReqHomeBanner request) {
		// listBanners, listNews and listArticles all post to the same news list path. They differ
		// only in the request class, and so in the JSON fields sent.
		post("/news/newsInfoList.json", request, new DialogCallback(listener));
	}

	public static void listNews(SelectionListener listener, ScmyReqNewsList request) {
		post("/news/newsInfoList.json", request, new DialogCallback(listener));
	}

	public static void listArticles(SelectionListener listener,
			ScmyReqDoctorArticle request) {
		post("/news/newsInfoList.json", request, new DialogCallback(listener));
	}

	/**
	 * 我的-收藏
	 */
	public static void listCollects(SelectionListener listener, ScmyReqCollectList request) {
		post("/content/favor/collectDocList.json", request, new DialogCallback(listener));
	}

	// 加入收藏
	public static void addCollect(SelectionListener listener, ScmyReqAddCollect request) {
		post("/content/favor/addCollect.json", request, new DialogCallback(listener));
	}

	// 点赞医生
	public static void likeDoctor(SelectionListener listener, ScmyReqLikeParams request) {
		post("/content/favor/zanDoc.json", request, new DialogCallback(listener));
	}

	// 取消收藏
	public static void deleteCollect(SelectionListener listener,
			ScmyReqAddCollect request, Context context) {
		// Uses the same request type as addCollect but posts to the delete path, and no progress
		// dialog is created here.
		post("/content/favor/delCollect.json", request, new DialogCallback(listener));
	}

	/**
	 * 评论
	 */
	public static void listComments(SelectionListener listener,
			ScmyReqDoctorCommentsList request) {
		post("/content/comment/commentMainList.json", request, new DialogCallback(listener));
	}
	//我的点评
	public static void listAdviceComments(RefreshListFragment fragment,
			ReqJsonMineCommentList request) {
		// The list fragment is handed to DialogCallback in place of a SelectionListener. The same
		// holds for the two comment-list calls below.
		post("/content/comment/adviceCommentList.json", request, new DialogCallback(
				fragment));
	}
	//我的留言
	public static void listDoctorComments(RefreshListFragment fragment,
			ReqJsonMineCommentList request) {
		post("/content/comment/doctorCommentList.json", request, new DialogCallback(
				fragment));
	}

	public static void listReplies(RefreshListFragment fragment,
			ReqJsonReplyList request) {
		post("/content/comment/commentReplyList.json", request,
				new DialogCallback(fragment));
	}

	// 删除评论
	public static void deleteComment(SelectionListener listener,
			ScmyReqDelComment request, Context context) {
		// As in the other Context-taking methods, the dialog is shown first and then passed to
		// DialogCallback with the listener.
		ProgressDialog dialog = createProgressDialog(context, "删除中...");
		dialog.show();
		post("/content/comment/deleteComment.json", request, new DialogCallback(
				listener, dialog));
	}

	// 添加评论
	public static void addComment(SelectionListener listener, ScmyReqAddComment request,
			Context context) {
		ProgressDialog dialog = createProgressDialog(context, "提交中...");
		dialog.show();
		post("/content/comment/addComment.json", request, new DialogCallback(listener,
				dialog));
	}

	/**
	 * 个人信息
	 */
	public static void getUserInfo(SelectionListener listener, ScmyReqUserInfo request) {
		post("/common/notify/personalInfo.json", request, new DialogCallback(listener));
	}

	/**
	 * 消息
	 */
	public static void listSysMessages(SelectionListener listener, ScmyReqSysMsg request) {
		post("/common/notify/findSYSNotify.json", request, new DialogCallback(listener));
	}

	public static void markRead(SelectionListener listener, ScmyReqHasRead request) {
		post("/common/notify/hasRead.json", request, new DialogCallback(listener));
	}

	/**
	 * Builds a spinner dialog that neither the back key nor a touch outside can dismiss. It is
	 * returned without being shown, so each caller calls show itself before posting.
	 */
	private static ProgressDialog createProgressDialog(Context context,
			String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
