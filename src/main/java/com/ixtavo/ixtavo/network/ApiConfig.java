/*
 * Declares the string constants used to build request addresses: a protocol, a host, an empty
 * prefix, a base path, and, in ApiPath, the endpoint paths grouped by area. The code here only
 * declares strings, and joining them is left to callers. Every endpoint path starts with "/" and
 * ends in ".json".
 */
package com.ixtavo.ixtavo.network;

/**
 * 网络层配置
 */

public class ApiConfig {
    /**
     * PROTOCOL ends in "://" and BASE_PATH starts with "/". Concatenating PROTOCOL, HOST, PREFIX,
     * BASE_PATH and an ApiPath constant in that order therefore gives scheme, host, "/scmy_api"
     * and then the endpoint path, with no doubled or missing separator.
     */
    public static final String PROTOCOL = "https://";
    public static final String HOST = "api.clinic-portal.example";
    /**
     * PREFIX is empty, so including it in a concatenation changes nothing.
     */
    public static final String PREFIX = "";
    public static final String BASE_PATH = "/scmy_api";
    //网络请求路径
    public static class ApiPath {

        /**
         * Each path begins with "/", so it can be appended directly after BASE_PATH. Paths under
         * /basic/ look up doctors, departments, diseases and hospitals, while paths under
         * /content/ cover comments, favourites and likes.
         */
        public static final String DOCTOR_MAJOR_LIST_PATH = "/basic/doc/doctorMajorList.json";//按专业查询医生列表
        public static final String DOC_BY_ID_PATH = "/basic/doc/getDocById.json";//根据医生id获取信息
        public static final String DOC_DETAIL_INFO_PATH = "/basic/doc/getDocDetailInfoById.json";//根据医生ID查询详细信息接口
        public static final String KEYWORD_SEARCH_DOCTOR_PATH = "/basic/search/keywordSearch.json";//关键字匹配医生
        public static final String KEYWORD_SEARCH_DEPT_PATH = "/basic/dept/keywordSearch.json";//关键字匹配科室

        public static final String DOCTOR_COMMENT_LIST_PATH = "/content/comment/doctorCommentList.json";//查询指定医生评论列表
        public static final String ADVICE_COMMENT_LIST_PATH = "/content/comment/adviceCommentList.json";//查询指定建议评论列表

        public static final String NEWS_LIST_PATH = "/news/newsInfoList.json";//资讯列表接口

        public static final String COLLECT_DOC_LIST_PATH = "/content/favor/collectDocList.json";//查询收藏医生列表
        public static final String ADD_COLLECT_PATH = "/content/favor/addCollect.json";//添加医生收藏
        public static final String DEL_COLLECT_PATH = "/content/favor/delCollect.json";//取消医生收藏



        public static final String COMMENT_MAIN_LIST_PATH = "/content/comment/commentMainList.json";//查询主评论列表
        public static final String COMMENT_REPLY_LIST_PATH = "/content/comment/commentReplyList.json";//查询回复评论列表

        public static final String DELETE_COMMENT_PATH = "/content/comment/deleteComment.json";//删除评论
        public static final String ADD_COMMENT_PATH = "/content/comment/addComment.json";//添加评论

        public static final String ZAN_DOC_PATH = "/content/favor/zanDoc.json";//医生点赞

        public static final String SYNC_SYS_TIME_PATH = "/public/sync_systime.json";//同步系统时间
        //注册/登录/用户
        public static final String REGISTER_PATH = "/user/register.json";//注册信息上传
        public static final String SEND_SMS_PATH = "/sms/sendSms.json";// 发送短信验证码
        public static final String LOGIN_PATH = "/user/login.json";// 登陆
        public static final String LOGOUT_PATH = "/user/logout.json";// 退出登录
        public static final String USERNAME_EXIST_PATH = "/user/username_exist.json";//检查用户名是否已经注册
        public static final String RESET_PWD_PATH = "/user/resetPwd.json"; //重置密码
        public static final String IS_LOGIN_PATH = "/user/isLogin.json"; //是否登录
        public static final String FORGOT_PWD_PATH = "/user/forgotPwd.json";//忘记密码
        public static final String UPDATE_AVATAR_PATH = "/user/updateAvatar.json";//更新头像
        public static final String UPDATE_NICKNAME_PATH = "/user/updateNickname.json";//更新昵称
        //文件
        public static final String FILE_UPLOAD_PATH = "/file/upload.json";//文件上传接口

        //联系人相关
        public static final String LIST_PATIENTS_PATH = "/advisory/patient/listPatientsByUserId.json";//获取用户联系人列表
        /**
         * Patient contact paths all sit under /advisory/patient/.
         */
        public static final String SAVE_PATIENT_PATH = "/advisory/patient/saveOrUpdatePatient.json";//创建或更新患者信息
        public static final String GET_PATIENT_PATH = "/advisory/patient/getPatientById.json";//获取联系人信息
        public static final String DELETE_PATIENT_PATH = "/advisory/patient/deletePatient.json";//删除患者
        //消息相关
        public static final String PERSONAL_INFO_PATH = "/common/notify/personalInfo.json";//个人消息列表
        /**
         * Notification paths all sit under /common/notify/.
         */
        public static final String SYS_NOTIFY_PATH = "/common/notify/findSYSNotify.json";//系统消息列表
        public static final String HAS_READ_PATH = "/common/notify/hasRead.json";//设置读取状态
        //病症/疾病科室相关
        public static final String DISEASE_LABEL_LIST_PATH = "/basic/dise/diseaseLabelList.json";//查询病症类型标签列表
        public static final String DISEASE_ALEPH_LIST_PATH = "/basic/dise/diseaseAlephList.json";//查询科室病症大标签列表接口

        //医院及医院科室相关
        public static final String HOSPITAL_BY_LABEL_PATH = "/basic/hos/listHosByLabel.json";
        /**
         * Hospital lookups sit under /basic/hos/, while the department doctor count sits under
         * /basic/doc/ with the other doctor queries.
         */
        public static final String HOSPITAL_LIST_PATH = "/basic/hos/hospitalList.json";
        public static final String HOSPITAL_BY_ID_PATH = "/basic/hos/getHosById.json";
        public static final String HOSPITAL_TYPE_LIST_PATH = "/basic/hos/findHospitalTypeList.json";
        public static final String COUNT_DOC_IN_DEPT_PATH = "/basic/doc/countDocInDept.json";//统计科室内医生数


    }
}
