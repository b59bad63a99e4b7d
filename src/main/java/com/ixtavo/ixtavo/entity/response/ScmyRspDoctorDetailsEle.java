/*
 * Holds one doctor's detail record as public fields with no methods, so code holding an instance
 * reads and writes them directly. The int fields read 0 when never assigned, which looks the same
 * as a stored 0. The Object fields have no fixed type and must be type-checked before use.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspDoctorDetailsEle {

        public String keyan;
        public String pweixinpub;
        public String liuxue;
        public String firstzhiliao;
        public String shanchangTag;
        public int status;
        public int sex;
        public String avatar;
        public int hid;
        public int departmentId;
        public Object isCallable;
        public String kweixinpub;
        public String jibing2Name;
        public String zhiliao1;
        public String jibing3Name;
        public Object detail;
        public String xuehui;
        public String prof;
        /**
         * price is a String here, while DoctorBean in ScmyRspDoctorDetailsInfoData types it as
         * Object and adds a separate double unitPrice.
         */
        public String price;
        public int zhuyuannum;
        public String zhiliao3;
        public String zhiliao2;
        public String jibing1Name;
        public String xueli;
        public int lunwen;
        public int jibing1num;
        public int shoushunum;
        public int viewed;
        public int jibing1;
        public Object keyword;
        public Object namePy;
        public int menzhennum;
        public String kweibo;
        public Object pweixin;
        public String waitTime;
        public int jibing2;
        public String shanchang;
        public int bannerNum;
        public int jibing3;
        public Object proveimg;
        public Object label;
        public Object isFamous;
        /**
         * Entries are ScmyScheduleList, not the ScheduleListBean nested in
         * ScmyRspDoctorDetailsInfoData, and the list is null until assigned.
         */
        public ArrayList<ScmyScheduleList> scheduleList;
        public Object intro;
        public int jibing3num;
        public int commentNum;
        public int id;
        public int jibing2num;
        public int zhiliao2num;
        public Object score;
        public String name;
        public int zhiliao3num;
        public int zhiliao1num;

}
