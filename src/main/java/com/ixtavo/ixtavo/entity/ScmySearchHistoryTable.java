package com.ixtavo.ixtavo.entity;

import org.a.d.a.a_2;
import org.a.d.a.b_2;

@b_2(a = "user_search")
public class ScmySearchHistoryTable {
    @a_2(a = "id", c = true)
    public int id;

    /**
     * MainPageFragment's history query uses the string "uid" given here, not the field name
     * userId.
     */
    @a_2(a = "uid")
    public long userId;

    @a_2(a = "record", b = "NOT NULL")
    public String record;

    @a_2(a = "timestamp")
    public String timestamp;


    public ScmySearchHistoryTable() {}

    /**
     * The user id is taken as an int and widened to long. The timestamp is not set by this
     * constructor.
     */
    public ScmySearchHistoryTable(int userId,  String record) {
        this.userId =userId;

        this.record = record;
    }
}
