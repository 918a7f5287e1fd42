/*
 * A Robolectric check of Home's buttons. Each click builds a fresh Home, presses one button and
 * returns the intent it started. The test checks each button's target, whether Home finishes, the
 * reset of the glitch flag and the glitchMode setting, and the number of banners after a resume.
 */
package com.ixranex.onetapglitch.imageglitcher.uiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixranex.onetapglitch.imageglitcher.R;
import com.ixranex.onetapglitch.imageglitcher.settings.GlitchSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    private Intent click(int button) {
        // A fresh Home is built for every click, because several buttons finish the screen.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void buttonsRouteToTheirScreensUnderTwoBanners() {
        // The rate button opens a market URI that names the app's own package.
        assertEquals("market://details?id=com.ixranex.onetapglitch.imageglitcher", click(R.id.ll_rate).getDataString());
        assertFalse(home.isFinishing());
        // Back from the store, Home resumes again and its banners are replaced, not added to.
        controller.pause().resume();
        // Each of the two banner containers holds one child after the resume.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.last)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.banner_container)).getChildCount());

        assertEquals("http://developer.example/advert/morebydeveloper_view.php?a=com.ixranex.onetapglitch.imageglitcher",
                click(R.id.ll_more).getDataString());
        assertFalse(home.isFinishing());

        assertEquals(PrivacyActivity.class.getName(), click(R.id.ll_privacy).getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The flag is set beforehand to show that starting the camera turns it off.
        GlitchSettings.active = true;
        assertEquals(GlitchCameraActivity.class.getName(), click(R.id.start).getComponent().getClassName());
        assertFalse(GlitchSettings.active);
        // Starting the camera sets glitchMode, and the My Work button clears it again.
        assertTrue(HomeActivity.glitchMode);
        assertTrue(home.isFinishing());

        Intent myWork = click(R.id.mywork);
        assertEquals(CreationActivity.class.getName(), myWork.getComponent().getClassName());
        // The "maincall" extra makes the creations screen open on its videos tab.
        assertEquals("maincall", myWork.getStringExtra("callingactivity"));
        assertFalse(HomeActivity.glitchMode);
        assertTrue(home.isFinishing());
    }
}
