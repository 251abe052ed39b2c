/*
 * Shows the conveyance screen: the toolbar's back arrow closes it, and the save button only shows
 * a "Saved Successfully!" toast without reading or sending any input.
 */
package com.jalsatix.mypspl.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalsatix.mypspl.R;

public class AddMyConveyanceActivity extends AppCompatActivity {
    Button Save_conveyance_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_conveyance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar7);
        Save_conveyance_btn=(Button)findViewById(R.id.Save_conveyance_btn);
        setSupportActionBar(toolbar);

//        tool bar back arrow
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        Action bar
        getSupportActionBar().setTitle( "" );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Save_conveyance_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is stored or sent; the toast appears on every tap.
                Toast.makeText(AddMyConveyanceActivity.this, "Saved Successfully!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
