/*
 * Holds the payload of a doctor detail response: two counts, one nested DoctorBean, a typed list
 * of CommentListBean and an untyped news list. All state is private and reached only through
 * paired getters and setters. The setters store values as given and the getters return them as
 * stored, with no validation, copying or derived values, so calls can come in any order. The
 * counts and the lists are independent fields, and nothing here ties one to the other.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.List;

public class ScmyRspDoctorDetailsInfoData {

    /**
     * Not computed from commentList, so the two can disagree; for example, a count of 12 can sit
     * beside a list of 5 entries.
     */
    private int commentCount;
    /**
     * Likewise independent of newsList; it stays 0 until setNewsCount is called.
     */
    private int newsCount;
    /**
     * Null until setDoctor runs; getDoctor then returns that same instance, not a copy.
     */
    private DoctorBean doctor;
    private List<CommentListBean> commentList;
    /**
     * Because the type is List<?>, elements come back only as Object, and nothing but null can be
     * added through this reference.
     */
    private List<?> newsList;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    /**
     * Returns the stored list itself, so changes made through the result change this object's
     * list; returns null if no list was set.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Stores the caller's list reference as is and accepts null, so later changes the caller makes
     * to that list show through getCommentList.
     */
    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Elements must be cast by the caller because the list's element type is unknown here.
     */
    public List<?> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<?> newsList) {
        this.newsList = newsList;
    }

    /**
     * Nested static class, so it can be created without an outer instance. It repeats most doctor
     * fields of ScmyRspDoctorDetailsEle with private storage and accessors, but several field
     * types differ.
     */
    public static class DoctorBean {

        private int id;
        /**
         * createTime is a long, while id, hid and departmentId are ints.
         */
        private long createTime;
        private int hid;
        private int departmentId;
        private String name;
        private Object namePy;
        private String avatar;
        /**
         * unitPrice is a primitive double beside the Object price; no accessor derives one from
         * the other.
         */
        private double unitPrice;
        private Object keyword;
        private Object intro;
        private Object detail;
        private String prof;
        /**
         * price and viewed are Object here, where ScmyRspDoctorDetailsEle uses String and int.
         */
        private Object price;
        private Object viewed;
        private int status;
        private int sex;
        private String xueli;
        private String liuxue;
        private String keyan;
        private String xuehui;
        private int lunwen;
        private String kweixinpub;
        private String pweixinpub;
        private String kweibo;
        /**
         * pweixin is a String here but an Object in ScmyRspDoctorDetailsEle.
         */
        private String pweixin;
        private int menzhennum;
        private int zhuyuannum;
        private int shoushunum;
        private String shanchang;
        private String shanchangTag;
        /**
         * The jibing fields form three parallel groups (jibing1, jibing1Name, jibing1num, and the
         * same for 2 and 3). Each field is set on its own, and no code keeps a group consistent.
         */
        private int jibing1;
        private String jibing1Name;
        private int jibing2;
        private String jibing2Name;
        private int jibing3;
        private String jibing3Name;
        private int jibing1num;
        private int jibing2num;
        private int jibing3num;
        /**
         * zhiliao1 to zhiliao3 pair with zhiliao1num to zhiliao3num in the same way, with no link
         * enforced between them.
         */
        private String zhiliao1;
        private String zhiliao2;
        private String zhiliao3;
        private int zhiliao1num;
        private int zhiliao2num;
        private int zhiliao3num;
        private String waitTime;
        private String firstzhiliao;
        /**
         * proveimg and label are Strings here but Object in ScmyRspDoctorDetailsEle.
         */
        private String proveimg;
        private int commentNum;
        private int bannerNum;
        private String label;
        /**
         * scheduleTime and scheduleTimeStr are both Object and are not derived from scheduleList.
         */
        private Object scheduleTime;
        private Object scheduleTimeStr;
        private Object score;
        private Object isFamous;
        private Object isCallable;
        /**
         * zanNum has no counterpart in ScmyRspDoctorDetailsEle.
         */
        private int zanNum;
        /**
         * Holds ScheduleListBean entries; the reference is stored and returned without copying.
         */
        private List<ScheduleListBean> scheduleList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNamePy() {
            return namePy;
        }

        public void setNamePy(Object namePy) {
            this.namePy = namePy;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getIntro() {
            return intro;
        }

        public void setIntro(Object intro) {
            this.intro = intro;
        }

        /**
         * Returns an Object of whatever type was stored, so callers check it with instanceof
         * before casting.
         */
        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getProf() {
            return prof;
        }

        public void setProf(String prof) {
            this.prof = prof;
        }

        /**
         * Returns an untyped value; a caller wanting a number must check its type and convert it,
         * and unitPrice is not consulted.
         */
        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getViewed() {
            return viewed;
        }

        public void setViewed(Object viewed) {
            this.viewed = viewed;
        }

        /**
         * setStatus accepts any int and checks no range, so an unset status reads 0.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * sex is stored as a plain int with no range check.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getXueli() {
            return xueli;
        }

        public void setXueli(String xueli) {
            this.xueli = xueli;
        }

        public String getLiuxue() {
            return liuxue;
        }

        public void setLiuxue(String liuxue) {
            this.liuxue = liuxue;
        }

        public String getKeyan() {
            return keyan;
        }

        public void setKeyan(String keyan) {
            this.keyan = keyan;
        }

        public String getXuehui() {
            return xuehui;
        }

        public void setXuehui(String xuehui) {
            this.xuehui = xuehui;
        }

        public int getLunwen() {
            return lunwen;
        }

        public void setLunwen(int lunwen) {
            this.lunwen = lunwen;
        }

        public String getKweixinpub() {
            return kweixinpub;
        }

        public void setKweixinpub(String kweixinpub) {
            this.kweixinpub = kweixinpub;
        }

        public String getPweixinpub() {
            return pweixinpub;
        }

        public void setPweixinpub(String pweixinpub) {
            this.pweixinpub = pweixinpub;
        }

        public String getKweibo() {
            return kweibo;
        }

        public void setKweibo(String kweibo) {
            this.kweibo = kweibo;
        }

        public String getPweixin() {
            return pweixin;
        }

        public void setPweixin(String pweixin) {
            this.pweixin = pweixin;
        }

        public int getMenzhennum() {
            return menzhennum;
        }

        public void setMenzhennum(int menzhennum) {
            this.menzhennum = menzhennum;
        }

        public int getZhuyuannum() {
            return zhuyuannum;
        }

        public void setZhuyuannum(int zhuyuannum) {
            this.zhuyuannum = zhuyuannum;
        }

        public int getShoushunum() {
            return shoushunum;
        }

        public void setShoushunum(int shoushunum) {
            this.shoushunum = shoushunum;
        }

        public String getShanchang() {
            return shanchang;
        }

        public void setShanchang(String shanchang) {
            this.shanchang = shanchang;
        }

        public String getShanchangTag() {
            return shanchangTag;
        }

        public void setShanchangTag(String shanchangTag) {
            this.shanchangTag = shanchangTag;
        }

        public int getJibing1() {
            return jibing1;
        }

        public void setJibing1(int jibing1) {
            this.jibing1 = jibing1;
        }

        public String getJibing1Name() {
            return jibing1Name;
        }

        public void setJibing1Name(String jibing1Name) {
            this.jibing1Name = jibing1Name;
        }

        public int getJibing2() {
            return jibing2;
        }

        public void setJibing2(int jibing2) {
            this.jibing2 = jibing2;
        }

        public String getJibing2Name() {
            return jibing2Name;
        }

        public void setJibing2Name(String jibing2Name) {
            this.jibing2Name = jibing2Name;
        }

        public int getJibing3() {
            return jibing3;
        }

        public void setJibing3(int jibing3) {
            this.jibing3 = jibing3;
        }

        public String getJibing3Name() {
            return jibing3Name;
        }

        public void setJibing3Name(String jibing3Name) {
            this.jibing3Name = jibing3Name;
        }

        public int getJibing1num() {
            return jibing1num;
        }

        public void setJibing1num(int jibing1num) {
            this.jibing1num = jibing1num;
        }

        public int getJibing2num() {
            return jibing2num;
        }

        public void setJibing2num(int jibing2num) {
            this.jibing2num = jibing2num;
        }

        public int getJibing3num() {
            return jibing3num;
        }

        public void setJibing3num(int jibing3num) {
            this.jibing3num = jibing3num;
        }

        public String getZhiliao1() {
            return zhiliao1;
        }

        public void setZhiliao1(String zhiliao1) {
            this.zhiliao1 = zhiliao1;
        }

        public String getZhiliao2() {
            return zhiliao2;
        }

        public void setZhiliao2(String zhiliao2) {
            this.zhiliao2 = zhiliao2;
        }

        public String getZhiliao3() {
            return zhiliao3;
        }

        public void setZhiliao3(String zhiliao3) {
            this.zhiliao3 = zhiliao3;
        }

        public int getZhiliao1num() {
            return zhiliao1num;
        }

        public void setZhiliao1num(int zhiliao1num) {
            this.zhiliao1num = zhiliao1num;
        }

        public int getZhiliao2num() {
            return zhiliao2num;
        }

        public void setZhiliao2num(int zhiliao2num) {
            this.zhiliao2num = zhiliao2num;
        }

        public int getZhiliao3num() {
            return zhiliao3num;
        }

        public void setZhiliao3num(int zhiliao3num) {
            this.zhiliao3num = zhiliao3num;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public String getFirstzhiliao() {
            return firstzhiliao;
        }

        public void setFirstzhiliao(String firstzhiliao) {
            this.firstzhiliao = firstzhiliao;
        }

        public String getProveimg() {
            return proveimg;
        }

        public void setProveimg(String proveimg) {
            this.proveimg = proveimg;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getBannerNum() {
            return bannerNum;
        }

        public void setBannerNum(int bannerNum) {
            this.bannerNum = bannerNum;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Returns the stored value without formatting, independent of scheduleTimeStr.
         */
        public Object getScheduleTime() {
            return scheduleTime;
        }

        public void setScheduleTime(Object scheduleTime) {
            this.scheduleTime = scheduleTime;
        }

        public Object getScheduleTimeStr() {
            return scheduleTimeStr;
        }

        public void setScheduleTimeStr(Object scheduleTimeStr) {
            this.scheduleTimeStr = scheduleTimeStr;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getIsFamous() {
            return isFamous;
        }

        public void setIsFamous(Object isFamous) {
            this.isFamous = isFamous;
        }

        public Object getIsCallable() {
            return isCallable;
        }

        public void setIsCallable(Object isCallable) {
            this.isCallable = isCallable;
        }

        /**
         * Returns 0.0 when nothing has been set, which cannot be told apart from a stored 0.0.
         */
        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public int getZanNum() {
            return zanNum;
        }

        public void setZanNum(int zanNum) {
            this.zanNum = zanNum;
        }

        /**
         * Returns the stored list itself, or null if setScheduleList was never called.
         */
        public List<ScheduleListBean> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<ScheduleListBean> scheduleList) {
            this.scheduleList = scheduleList;
        }

        /**
         * One schedule entry: a day string with int am and pm values, both 0 until set. Being
         * static, it is created independently of any DoctorBean.
         */
        public static class ScheduleListBean {

            private String day;
            private int am;
            private int pm;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public int getAm() {
                return am;
            }

            public void setAm(int am) {
                this.am = am;
            }

            public int getPm() {
                return pm;
            }

            public void setPm(int pm) {
                this.pm = pm;
            }
        }
    }

    /**
     * One comment with its author and an optional reply target. commentAvatar and every reply
     * field are Object, so their types are not fixed here.
     */
    public static class CommentListBean {

        private int id;
        /**
         * floorType is an int with no range check and reads 0 when unset.
         */
        private int floorType;
        private String content;
        private long createTime;
        private int commentUserId;
        private Object commentAvatar;
        /**
         * replyFloorId, replyUserId, replyUserName and replyFloorPage may hold any value or null,
         * so callers check them before casting.
         */
        private Object replyFloorId;
        private Object replyUserId;
        private Object replyUserName;
        private Object replyFloorPage;
        private String commentUserName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFloorType() {
            return floorType;
        }

        public void setFloorType(int floorType) {
            this.floorType = floorType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCommentUserId() {
            return commentUserId;
        }

        public void setCommentUserId(int commentUserId) {
            this.commentUserId = commentUserId;
        }

        public Object getCommentAvatar() {
            return commentAvatar;
        }

        public void setCommentAvatar(Object commentAvatar) {
            this.commentAvatar = commentAvatar;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        /**
         * Returns the stored Object as is, or null if never set.
         */
        public Object getReplyFloorId() {
            return replyFloorId;
        }

        public void setReplyFloorId(Object replyFloorId) {
            this.replyFloorId = replyFloorId;
        }

        public Object getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(Object replyUserId) {
            this.replyUserId = replyUserId;
        }

        public Object getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(Object replyUserName) {
            this.replyUserName = replyUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getReplyFloorPage() {
            return replyFloorPage;
        }

        public void setReplyFloorPage(Object replyFloorPage) {
            this.replyFloorPage = replyFloorPage;
        }
    }
}
