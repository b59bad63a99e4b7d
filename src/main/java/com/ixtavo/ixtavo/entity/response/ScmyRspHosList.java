/*
 * Holds one hospital row as public fields. Unlike the other response classes here, it extends
 * ScmyMultiLayout rather than ScmyRspBase.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspHosList extends ScmyMultiLayout {

        public int id;
        public long createTime;
        public String name;
        public String logourl;
        public String keyword;
        public String intro;
        public String detail;
        public String phone;
        public String address;
        public String lnglat;
        public String level;
        public String status;
        public int areaId;
        public int sorts;
        public String regStrategy;

        /**
         * Being Object, this holds a value of any type, so readers check it before treating it as
         * a number.
         */
        public Object distance;//距离

}
