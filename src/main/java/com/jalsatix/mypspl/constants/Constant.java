/*
 * Shared constants: the Room database file name, status flag strings for day in and out, start,
 * stop and location off, keys for a project list, saved location and claim drafts, and a request
 * code.
 */
package com.jalsatix.mypspl.constants;

public class Constant {

    public static final String db_name = "mypspl.db";
    public static final String PROJECT_API_KEY = "YOUR_PROJECT_API_KEY";
    public static final String FLAG_DAY_IN="DAYIN";
    public static final String FLAG_DAY_OUT="DAYOUT";
    public static final String FLAG_START="START";
    public static final String FLAG_STOP="STOP";
    public static final String FLAG_LOCOFF="LOCOFF";

    public static final String FLAG_PROJECT_LIST="projectList";

    /**
     * Request code 5; it must differ from the other request codes the receiving activity handles.
     */
    public static final int REQUEST_CHECK_SETTING = 5;

    public static final String FLAG_D1="D1";
    public static final String FLAG_D2="D2";

    public static final String SAVE_LOCATION = "saveLocation";

    public static final String FLAG_SMART_CLAIM_SAVED_DRAFT = "smartOfficeClaimSaveDraft";
    public static final String FLAG_CLAIM_SAVED_DRAFT = "claimSaveDraft";
}
