/*
 * A named area node whose sub list nests child areas into a tree.
 */
package com.torbedex.lift.view.model.bean;

import java.util.ArrayList;

public class AreaCN {

	public String name;
	public ArrayList<AreaCN> sub;

	public boolean isEmpty() {
		// A null list and an empty list both count as having no sub-areas.
		return sub == null || sub.size() == 0;
	}
}
