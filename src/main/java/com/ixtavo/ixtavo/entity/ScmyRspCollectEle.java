package com.ixtavo.ixtavo.entity;

import org.a.d.a.a_2;
import org.a.d.a.b_2;

@b_2(a = "user_collect")
public class ScmyRspCollectEle {
    @a_2(a = "id", c = true)
    public int id;
    @a_2(a = "type")
    public int type;
    @a_2(a = "createTime")
    public long createTime;
    @a_2(a = "collectId",b = "unique")
    public long collectId;

    @a_2(a = "userId")
    public long userId;

    /**
     * Only the fields from id to userId carry the column annotation; the doctor, department and
     * hospital fields below do not.
     */
    public int deptId;
    public int docSex;

    public long docId;

    public String docName;
    public String docAvatar;
    public String docProf;
    public String docShanchang;

    public String deptName;

    public String hosName;
    public int hosId;

}
