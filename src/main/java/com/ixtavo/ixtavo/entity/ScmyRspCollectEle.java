/*
 * Maps one row of the xUtils table user_collect. Only the annotated id, type, createTime,
 * collectId and userId fields become columns; the doctor, department and hospital fields are held
 * in memory only.
 */
package com.ixtavo.ixtavo.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "user_collect")
public class ScmyRspCollectEle {
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "type")
    public int type;
    @Column(name = "createTime")
    public long createTime;
    /**
     * The unique property means no two rows may share a collectId.
     */
    @Column(name = "collectId",property = "unique")
    public long collectId;

    @Column(name = "userId")
    public long userId;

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
