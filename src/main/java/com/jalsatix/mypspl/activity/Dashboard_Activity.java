package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.view.View;

import com.jalsatix.mypspl.R;

/**
 * The hub: opens every screen that nothing else opens.
 */
public class Dashboard_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        open(R.id.dash_setting, Setting.class);
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonClass.gotonextAct(Dashboard_Activity.this, screen);
            }
        });
    }
}
