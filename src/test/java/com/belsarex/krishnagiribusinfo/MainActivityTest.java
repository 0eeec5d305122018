/*
 * Robolectric tests that drive MainActivity against a local bus-list server, which is started on
 * port 8080 from a CSV before each test and stopped after it. The helpers wait for each load to
 * end, read a list row as its text views joined by bars, and pick a destination and then search.
 * The tests cover the mofussil and city lists, the details intent, the offline and server-down
 * dialogs, the back-key exit dialog and the about menu.
 */
package com.belsarex.krishnagiribusinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import busservice.BusListServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * fetchErrorShowsErrorDialogWhoseOkClosesIt stops this server early and then assigns a fresh
     * one, so stopServer still has a running server to stop.
     */
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = BusListServer.start(8080, "stubs/server/buses.csv");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static MainActivity start() throws InterruptedException {
        // setupActivity takes the activity through create, start and resume, and loaded then waits
        // for the first fetch to finish.
        return loaded(Robolectric.setupActivity(MainActivity.class));
    }

    static MainActivity loaded(MainActivity activity) throws InterruptedException {
        // Polls up to 100 times 20 ms apart, so for about two seconds at most. It keeps going
        // while the progress dialog is not yet made or is still showing, and idling the main
        // looper each time runs whatever the background work posted back.
        for (int i = 0; i < 100 && (activity.mProgressDialog == null || activity.mProgressDialog.isShowing()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop runs out, the test fails here instead of reading a half-filled list. A
        // dialog that was never made throws a NullPointerException here.
        assertFalse(activity.mProgressDialog.isShowing());
        return activity;
    }

    static String row(MainActivity activity, int position) {
        // Passing null as the recycled view makes the adapter build a fresh row, whose child texts
        // are joined with |, as in Krishnagiri|Salem|Via : Dharmapuri|... Every child must be a
        // TextView, or the cast fails.
        ViewGroup item = (ViewGroup) activity.adapter.getView(position, null, activity.listview);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < item.getChildCount(); i++) {
            texts.append(i == 0 ? "" : "|").append(((TextView) item.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    static String searched(MainActivity activity, int destination) throws InterruptedException {
        activity.spinner_city_to.setSelection(destination);
        activity.search_btn.performClick();
        loaded(activity);
        // A search is expected to narrow the list to exactly one bus, and only that row is
        // returned.
        assertEquals(1, activity.adapter.getCount());
        return row(activity, 0);
    }

    @Test
    public void startListsMofussilBusesAndTapOpensDetails() throws Exception {
        MainActivity activity = start();
        assertNotNull(activity.getActionBar());
        assertEquals("Mofussil Bus", activity.spinner_to_ac.getSelectedItem());
        assertEquals(View.GONE, activity.spinner_city_to.getVisibility());
        assertEquals(6, activity.adapter.getCount());
        // In the list row, Type / Number : is followed by two spaces, unlike the single space on
        // the details screen.
        assertEquals("Krishnagiri|Salem|Via : Dharmapuri|Type / Number :  SETC 122|Time : 06:30", row(activity, 0));

        // Clicking row 1 must start Details_activity with that bus's fields as extras, here the
        // Chennai AC bus.
        activity.adapter.getView(1, null, activity.listview).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Details_activity.class.getName(), details.getComponent().getClassName());
        assertEquals("Chennai", details.getStringExtra("bus_to"));
        assertEquals("UD 501 AC", details.getStringExtra("bus_type"));
    }

    @Test
    public void mofussilToListsBusesToChosenDestination() throws Exception {
        MainActivity activity = start();
        // Switching to the "to" radio button starts a new fetch, so loaded has to run before the
        // list is read.
        activity.rad_to.performClick();
        loaded(activity);
        assertEquals(View.VISIBLE, activity.search_btn.getVisibility());
        assertEquals(1, activity.adapter.getCount());
        assertEquals("Krishnagiri|Salem|Via : Dharmapuri|Type / Number :  SETC 122|Time : 06:30", row(activity, 0));

        assertTrue(searched(activity, 4).startsWith("Krishnagiri|Kolar Gold Fields|"));
    }

    @Test
    public void cityBusListsAllThenBusesToChosenDestination() throws Exception {
        MainActivity activity = start();
        activity.spinner_to_ac.setSelection(1);
        // Idling the looper lets the spinner's selection listener fire and start the city fetch
        // that loaded then waits for.
        shadowOf(Looper.getMainLooper()).idle();
        loaded(activity);
        assertEquals(3, activity.adapter.getCount());
        assertEquals("Krishnagiri|Kaveripattinam|Via : Old Pettai|Type / Number :  City Bus 3|Time : 06:00", row(activity, 0));

        activity.rad_to.performClick();
        loaded(activity);
        assertEquals("Kaveripattinam", activity.spinner_city_to.getSelectedItem());
        assertEquals(1, activity.adapter.getCount());

        assertTrue(searched(activity, 2).startsWith("Krishnagiri|Krishnagiri Dam|"));
    }

    @Test
    public void offlineStartShowsNetworkDialogWhoseOkClosesApp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity find itself offline from the start.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start();
        // get(0) assumes the network dialog is the first dialog shown in this test.
        AlertDialog offline = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Network Not Found !!!", shadowOf(offline).getTitle());
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fetchErrorShowsErrorDialogWhoseOkClosesIt() throws Exception {
        // HttpServer answers an unknown path with 404, so getInputStream throws and the helper
        // returns null.
        assertNull(JSONfunctions.getJSONfromURL("http://localhost:8080/no_such_list"));
        // With the server stopped, the activity's own fetch fails, which must bring up the error
        // dialog and leave the list empty.
        server.stop(0);
        MainActivity activity = start();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(error).getTitle());
        assertEquals("Error on getting data...Please try again later", shadowOf(error).getMessage());
        assertEquals(0, activity.adapter.getCount());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());
        // Restarts the server on the same port so the @After stopServer has a running one to stop.
        server = BusListServer.start(8080, "stubs/server/buses.csv");
    }

    @Test
    public void backShowsExitDialogWithFeedbackRateAndExit() throws Exception {
        MainActivity activity = start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Krishnagiri Bus Info", shadowOf(dialog).getTitle());

        dialog.findViewById(R.id.feedback_btn).performClick();
        assertEquals(Feedback.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Feedback leaves the main activity running, while rate us opens the store link and also
        // finishes it.
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.rate_us_btn).performClick();
        assertEquals("market://details?id=com.belsarex.krishnagiribusinfo",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // The dialog object is still clickable after the activity starts finishing, so exit can be
        // checked last.
        dialog.findViewById(R.id.app_exit_btn).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aboutMenuItemOpensAboutTheCity() throws Exception {
        MainActivity activity = start();
        // The menu is read from the toolbar view, where menu_main was inflated, and its item title
        // is checked there.
        assertEquals("About Krishnagiri", activity.<Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.abt_city_menu).getTitle());
        shadowOf(activity).clickMenuItem(R.id.abt_city_menu);
        assertEquals(Abt_city.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
