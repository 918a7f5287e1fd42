/*
 * Checks that the privacy screen shows the statement text and that back starts Home with exactly
 * CLEAR_TOP and NEW_TASK before finishing.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixranex.onetapglitch.imageglitcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsTheStatementAndBackLeadsHome() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        String statement = ((TextView) privacy.findViewById(R.id.privacy_text)).getText().toString();
        // The test looks only for two phrases, so edits elsewhere in the text do not break it.
        assertTrue(statement.contains("stay on your device"));
        assertTrue(statement.contains("device identifiers"));

        // onBackPressed is called directly; no key event is sent.
        privacy.onBackPressed();
        Intent home = shadowOf(privacy).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Exact equality means no flags other than these two are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(privacy.isFinishing());
    }
}
