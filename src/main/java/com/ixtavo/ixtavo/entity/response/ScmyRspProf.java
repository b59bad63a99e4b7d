/*
 * Pairs a prof string with its count, both kept as strings.
 */
package com.ixtavo.ixtavo.entity.response;

public class ScmyRspProf {
    public String prof;
    public String count;
}
