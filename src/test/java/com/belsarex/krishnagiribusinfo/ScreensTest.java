/*
 * Robolectric tests of the smaller screens: Details_activity built from one bus's extras, the
 * picture it picks from the bus type, the empty check and mail intent of Feedback, and the text of
 * Abt_city. Each test also checks that Up, back or a button finishes the screen.
 */
package com.belsarex.krishnagiribusinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds Details_activity through its full lifecycle for one fixed Krishnagiri to Chennai bus,
     * changing only the type extra.
     */
    static Details_activity details(String type) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), Details_activity.class)
                .putExtra("bus_from", "Krishnagiri").putExtra("bus_to", "Chennai")
                .putExtra("bus_via", "Vellore").putExtra("bus_type", type).putExtra("bus_time", "07:15");
        return Robolectric.buildActivity(Details_activity.class, in).setup().get();
    }

    static int picture(String type) {
        // getCreatedFromResId reports which drawable resource the image view was given, so the
        // result can be compared with R.drawable ids.
        return shadowOf(details(type).bus_image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailsShowTheBusAndCloseByMoreUpOrBack() {
        Details_activity activity = details("UD 501 AC");
        assertEquals("Krishnagiri To Chennai Bus Details", activity.getTitle());
        assertEquals("Via : Vellore", activity.bus_via_txt.getText().toString());
        assertEquals("Type / Number : UD 501 AC", activity.bus_type_txt.getText().toString());
        assertEquals("Time : 07:15", activity.bus_time_txt.getText().toString());
        assertEquals("More Buses From Krishnagiri", activity.more_bus_btn.getText().toString());
        activity.more_bus_btn.performClick();
        assertTrue(activity.isFinishing());

        // Each way of closing gets its own fresh activity, since the previous one is already
        // finishing.
        activity = details("SETC 122");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        activity = details("SETC 122");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pictureFollowsTypeRulesWhereLaterRuleWins() {
        // As the test name says, when a type matches more than one rule the later rule wins: KSRTC
        // Airavat AC expects aira, not ac. A type that matches no rule, such as Private, leaves no
        // drawable.
        assertEquals(R.drawable.setc, picture("SETC 122"));
        assertEquals(R.drawable.apstc, picture("APSTRC 88"));
        assertEquals(R.drawable.prtc, picture("PRTC 14"));
        assertEquals(R.drawable.volvo, picture("Volvo 9400"));
        assertEquals(R.drawable.ac, picture("UD 501 AC"));
        assertEquals(R.drawable.aira, picture("KSRTC Airavat AC"));
        assertEquals(R.drawable.rajah, picture("KSRTC Rajahamsa"));
        assertEquals(R.drawable.city_bus, picture("City Bus 3"));
        assertNull(details("Private").bus_image.getDrawable());
    }

    @Test
    public void feedbackRefusesEmptyMessageAndSendsMailWithIt() {
        Feedback activity = Robolectric.setupActivity(Feedback.class);
        EditText msg = (EditText) activity.findViewById(R.id.feedback_msg);
        // With the field empty, the click must only set the error and start no activity.
        activity.findViewById(R.id.send_btn).performClick();
        assertEquals("Please enter your feedback", msg.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        msg.setText("More night buses, please");
        activity.findViewById(R.id.send_btn).performClick();
        // The started intent is the chooser, and the mail intent is carried inside it as its
        // EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Krishnagiri Bus Info Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More night buses, please", mail.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutTheCityShowsTextAndUpCloses() {
        Abt_city activity = Robolectric.setupActivity(Abt_city.class);
        assertTrue(((TextView) activity.findViewById(R.id.mat_content)).getText().toString().startsWith("Krishnagiri is"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
