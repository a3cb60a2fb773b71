/*
 * Shows the other-IP screen with its toolbar installed as the support action bar. Navigation
 * clicks go to an ActivityCloseClickListener for this activity, and the home-as-up flags make that
 * navigation button visible.
 */
package vn.com.mimenix.cliptv.player;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import vn.com.mimenix.cliptv.R;

public class OtherIpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_ip);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new ActivityCloseClickListener(this));

        // Non-null here because setSupportActionBar was called with the toolbar just above.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

}
