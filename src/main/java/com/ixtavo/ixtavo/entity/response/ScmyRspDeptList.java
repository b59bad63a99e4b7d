/*
 * Department search entry with its name, its hospital and a list of ScmyRspProf items.
 */
package com.ixtavo.ixtavo.entity.response;

import java.util.ArrayList;

public class ScmyRspDeptList extends ScmyMultiLayout {
    public int deptId;
    public String deptName;
    public ArrayList<ScmyRspProf> profs;
    public String hosName;
//    所属医院名称

}
