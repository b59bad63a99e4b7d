/*
 * Disease entries grouped under string keys, which the TreeMap keeps sorted ascending, so "A"
 * comes before "B".
 */
package com.ixtavo.ixtavo.entity.diseasedict;

import com.ixtavo.ixtavo.entity.response.ScmyRspBase;

import java.util.ArrayList;
import java.util.TreeMap;

public class ScmyRspDiseaseAlphaDict extends ScmyRspBase {
    public TreeMap<String, ArrayList<ScmyRspDiseaseData>> data;
}
