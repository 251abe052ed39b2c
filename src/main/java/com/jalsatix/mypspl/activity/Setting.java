/*
 * Shows the settings layout on creation; all other behaviour comes from BaseActivity.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;

import com.jalsatix.mypspl.R;

public class Setting extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
