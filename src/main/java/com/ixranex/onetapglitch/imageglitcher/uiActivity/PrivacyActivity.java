/*
 * Displays the privacy statement layout. Pressing back starts the home screen afresh and finishes
 * this activity, instead of simply popping the back stack.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixranex.onetapglitch.imageglitcher.R;

/**
 * Shows the privacy statement.
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }

    /**
     * Home finished itself when it opened this screen, so back starts it again.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(PrivacyActivity.this, HomeActivity.class);
        // With CLEAR_TOP, any screens above an existing Home in its task are closed rather than
        // stacked again.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
