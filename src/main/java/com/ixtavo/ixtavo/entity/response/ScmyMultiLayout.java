/*
 * Layout fields shared by the department, disease and doctor search entries.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyMultiLayout {
    public int mtype;
    public boolean isFirst;
    public boolean isLast;

}
