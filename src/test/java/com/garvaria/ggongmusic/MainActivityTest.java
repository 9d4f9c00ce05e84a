/*
 * Robolectric tests of MainActivity check its button labels, the view intent each button starts,
 * and when its progress dialog hides and the activity finishes. The stub InterstitialAd posts its
 * load result to the main executor, so the ad tests idle the main looper before checking what
 * follows an ad callback.
 */
package com.garvaria.ggongmusic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh controller and
     * activity.
     */
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    // A Glide load left running by an earlier test would block this one.
    @Before
    public void resetGlide() throws Exception {
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        // The field is static, so set takes a null receiver, and the next use of Glide builds a
        // new singleton.
        glide.set(null, null);
    }

    @Test
    public void startScreenShowsLabelledButtonsOverBackground() throws Exception {
        MainActivity activity = controller.setup().get();
        String[] words = {"Xiami", "Mnet", "Naver Music", "YouTube", "GomTV"};
        for (int i = 0; i < words.length; i++) assertEquals(words[i], activity.buttons[i].getText());
        // Polls at most 100 times at 50 ms each, about 5 seconds, and idles the looper each time
        // so a finished load reaches the view.
        for (int i = 0; i < 100 && activity.imageViewBackGround.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(activity.imageViewBackGround.getDrawable());
    }

    @Test
    public void eachButtonOpensItsSiteAndNothingElseOpensOne() {
        MainActivity activity = controller.setup().get();
        for (int i = 0; i < MainActivity.BUTTON_COUNT; i++) {
            activity.buttons[i].performClick();
            // Taking the next started activity also removes it from the queue, so the null check
            // at the end shows that the background click started nothing.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(MainActivity.mHttp[i], intent.getDataString());
        }
        activity.mClickListener.onClick(activity.imageViewBackGround);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogHidesWhenAdOpensOrFailsToLoad() {
        // Only create runs here, so the loading dialog is still up until the looper is idled.
        MainActivity activity = controller.create().get();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("로딩중입니다..", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // With no active network the stub fails the exit ad's load, and the activity must still
        // hide the dialog and finish.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesOnlyAfterExitAdCloses() {
        MainActivity activity = controller.setup().get();
        activity.onBackPressed();
        assertEquals("종료중입니다..", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Finishing waits for the stub's queued load callback, which the idle below delivers.
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
