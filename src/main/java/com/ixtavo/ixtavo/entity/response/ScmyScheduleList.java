/*
 * One day's schedule: the day string with int am and pm values.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyScheduleList {
    public int am;
    public String day;
    public int pm;
}
