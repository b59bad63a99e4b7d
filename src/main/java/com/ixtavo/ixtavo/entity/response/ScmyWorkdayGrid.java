/*
 * Wraps the list of per-day schedules under the workday field.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyWorkdayGrid {

    public ArrayList<ScmyScheduleList> workday;
}
