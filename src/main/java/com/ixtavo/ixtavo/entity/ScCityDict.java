/*
 * Wraps a list of city entries in its single field citylist, which is null until assigned.
 */
package com.ixtavo.ixtavo.entity;

import java.util.ArrayList;

public class ScCityDict {
	public ArrayList<ScCityData> citylist;
}
