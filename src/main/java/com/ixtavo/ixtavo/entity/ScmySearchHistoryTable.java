/*
 * Maps one saved search keyword per row of the user_search table, keyed by an id column and tagged
 * with the user id; record may not be null.
 */
package com.ixtavo.ixtavo.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "user_search")
public class ScmySearchHistoryTable {
    @Column(name = "id", isId = true)
    public int id;

    @Column(name = "uid")
    public long userId;

    @Column(name = "record", property = "NOT NULL")
    public String record;

    @Column(name = "timestamp")
    public String timestamp;


    public ScmySearchHistoryTable() {}

    /**
     * The int argument widens into the long field; timestamp stays null unless it is set
     * afterwards.
     */
    public ScmySearchHistoryTable(int userId,  String record) {
        this.userId =userId;

        this.record = record;
    }
}
