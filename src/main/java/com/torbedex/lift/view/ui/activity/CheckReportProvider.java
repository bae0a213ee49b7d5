/*
 * Contract for getting check report lists by an int key and for refreshing them.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.CheckReport;

import java.util.ArrayList;

public interface CheckReportProvider {
    ArrayList<CheckReport> getCheckReports(int i);

    void refreshReports(int i);
}
