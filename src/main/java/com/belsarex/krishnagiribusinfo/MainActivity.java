/*
 * Main search screen: the user picks a service kind (City Bus or Mofussil Bus) and either all
 * destinations or one, and the matching bus list is fetched as JSON and shown in a ListView.
 * Picking a kind fills the destination spinner, records the kind in chk_mof_city and calls
 * chk_btn. chk_btn builds assign_url from string-resource endpoints and starts a DownloadJSON
 * task; the radio group and the search button build the URL the same way. DownloadJSON fetches on
 * a background thread, parses bus_list into arraylist, and passes it to a fresh ListViewAdapter on
 * the UI thread.
 */
package com.belsarex.krishnagiribusinfo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Common_pro implements View.OnClickListener{

    // Declare Variables
    JSONObject jsonobject;
    JSONArray jsonarray;
    ListView listview;
    ListViewAdapter adapter;
    ProgressDialog mProgressDialog;
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * Map keys shared with ListViewAdapter. doInBackground writes the same strings as literals, so
     * changing one means changing both.
     */
    static String B_FROM = "b_from";
    static String B_TO = "b_to";
    static String B_VIA = "b_via";
    static String B_TYPE = "b_type";
    static String B_TIME = "b_time";

    String Get_city_name,Get_to_city_name;


    LinearLayout list_top;
    TextView rw1,rw2,rw3,sel_city_txt,sub_txt;

    /**
     * chk_mof_city is "City_Bus" or "Mof_Bus" once a kind is chosen. assign_url is the request URL
     * that doInBackground reads, so it must be set before execute().
     */
    String chk_mof_city,assign_url,chk_rad_btn;
    Spinner spinner_to_ac,spinner_city_to;
    RadioGroup rad_all_to;
    RadioButton rad_all,rad_to;
    ImageButton search_btn;
    private InterstitialAd mInterstitialAd;
    private RadioButton checked_rad_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        loadInterstitialAd();

        // When offline at startup, the dialog's OK closes the activity, but the setup below still
        // runs, so the screen exists behind the dialog.
        if(!FileUtility.isOnline(MainActivity.this))
        {
            final AlertDialog.Builder mAlert = new AlertDialog.Builder(this);
            mAlert.setTitle("Network Not Found !!!");

            mAlert.setMessage("Please check your Mobile/Tab Internet connection and then try again");

            mAlert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    finish();

                }
            });

           mAlert.show();
        }



        sel_city_txt = (TextView)findViewById(R.id.sel_city_txt);

        spinner_to_ac = (Spinner) findViewById(R.id.spinner_to_ac);
        spinner_city_to = (Spinner) findViewById(R.id.spinner_city_to);
        list_top = (LinearLayout)findViewById(R.id.list_top);
        // The destination row, sub text, destination spinner and search button stay hidden until a
        // kind is picked and chk_btn decides what to show.
        list_top.setVisibility(View.GONE);

        rw1 = (TextView)findViewById(R.id.rw1);
        rw2 = (TextView)findViewById(R.id.rw2);
        rw3 = (TextView)findViewById(R.id.rw3);
        sub_txt = (TextView)findViewById(R.id.sub_txt);
        sub_txt.setVisibility(View.GONE);

        rad_all_to = (RadioGroup)findViewById(R.id.rad_all_to);
        rad_all = (RadioButton)findViewById(R.id.rad_all);
        rad_to = (RadioButton)findViewById(R.id.rad_to);
        search_btn = (ImageButton)findViewById(R.id.search_btn);

        // Kind entries come from mof_city_list; the listener below compares them with the literal
        // texts "City Bus" and "Mofussil Bus".
        final ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.mof_city_list,R.layout.spinner_item);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_to_ac.setAdapter(adapter1);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),"Candarab.ttf" );

        sel_city_txt.setTypeface(custom_font);

        rw1.setTypeface(custom_font);
        rw2.setTypeface(custom_font);
        rw3.setTypeface(custom_font);
        rad_all.setTypeface(custom_font);
        rad_to.setTypeface(custom_font);

        spinner_city_to.setVisibility(View.GONE);
        search_btn.setVisibility(View.GONE);

        // The search button reads the kind from chk_mof_city, set by the kind spinner, to choose
        // the endpoint.
        search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Get_to_city_name = spinner_city_to.getSelectedItem().toString();

                if (chk_mof_city.equals("City_Bus")) {

                    // Only spaces are escaped. For example, "Bus Stand" becomes "Bus%20Stand", so
                    // the URL ends "?b_from=<origin>&b_to=Bus%20Stand".
                    Get_to_city_name = Get_to_city_name.replaceAll(" ", "%20");

                    assign_url = getResources().getString(R.string.city_to_one) + "?b_from=" + Get_city_name + "&b_to=" + Get_to_city_name;
                    new DownloadJSON().execute();
                }
                if (chk_mof_city.equals("Mof_Bus")) {

                    Get_to_city_name = Get_to_city_name.replaceAll(" ", "%20");

                    assign_url = getResources().getString(R.string.mof_to_one) + "?b_from=" + Get_city_name + "&b_to=" + Get_to_city_name;
                    new DownloadJSON().execute();

                }


            }
        });

        // Both branches call chk_btn, which reads the checked button's label itself, so any change
        // simply runs the query again.
        rad_all_to.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup rad_all_to, int checkedId) {

                if (checkedId == R.id.rad_all)
                {
                    chk_btn();

                }
                else
                {
                    chk_btn();
                }

            }

        });

        spinner_to_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Android also calls this for the initial selection, so a query starts without the
            // user touching the spinner.
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The origin is always the abt_city string, whatever was picked; only the
                // destination list changes with the kind.
                Get_city_name = getResources().getString(R.string.abt_city);

                // A label matching neither text leaves chk_mof_city as it was, and chk_btn below
                // then reuses the previous kind.
                if (spinner_to_ac.getSelectedItem().equals("City Bus"))
                {

                    final ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(MainActivity.this, R.array.cit_list,R.layout.spinner_item);
                    adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinner_city_to.setAdapter(adapter1);

                    chk_mof_city = "City_Bus";
                }

                else if(spinner_to_ac.getSelectedItem().equals("Mofussil Bus"))
                {

                    final ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(MainActivity.this, R.array.mof_list,R.layout.spinner_item);
                    adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinner_city_to.setAdapter(adapter1);

                    chk_mof_city = "Mof_Bus";
                }

                list_top.setVisibility(View.VISIBLE);

                chk_btn();

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    public void nul_data_dis(){

    }

    /**
     * Sets the view state and the query from the radio choice and chk_mof_city. The label "All"
     * hides the destination spinner and search button and requests every route from Get_city_name.
     * Any other label shows them and requests the route to the spinner's current destination at
     * once, before search is pressed.
     */
    public void chk_btn() {

        int selectedId = rad_all_to.getCheckedRadioButtonId();
        checked_rad_btn = (RadioButton) findViewById(selectedId);

        chk_rad_btn = checked_rad_btn.getText().toString();

        if (chk_mof_city.equals("Mof_Bus")) {

            if(chk_rad_btn.equals("All")){

                spinner_city_to.setVisibility(View.GONE);
                search_btn.setVisibility(View.GONE);
                sub_txt.setVisibility(View.VISIBLE);

                // For example, Mofussil with All gives mof_to_all + "?b_from=" + origin, with no
                // b_to parameter.
                assign_url = getResources().getString(R.string.mof_to_all) + "?b_from=" + Get_city_name;
                new DownloadJSON().execute();
            }
            else {

                spinner_city_to.setVisibility(View.VISIBLE);
                search_btn.setVisibility(View.VISIBLE);
                sub_txt.setVisibility(View.VISIBLE);

                Get_to_city_name = spinner_city_to.getSelectedItem().toString();

                Get_to_city_name = Get_to_city_name.replaceAll(" ", "%20");

                assign_url = getResources().getString(R.string.mof_to_one) + "?b_from=" + Get_city_name + "&b_to=" + Get_to_city_name;
                new DownloadJSON().execute();
            }
        }

        // Mirrors the Mof_Bus branch using the city_to_all and city_to_one endpoints.
        if (chk_mof_city.equals("City_Bus")) {
            if(chk_rad_btn.equals("All")){
                spinner_city_to.setVisibility(View.GONE);
                search_btn.setVisibility(View.GONE);
                sub_txt.setVisibility(View.VISIBLE);

                assign_url = getResources().getString(R.string.city_to_all) + "?b_from=" + Get_city_name;
                new DownloadJSON().execute();
            }else {
                spinner_city_to.setVisibility(View.VISIBLE);
                search_btn.setVisibility(View.VISIBLE);
                sub_txt.setVisibility(View.VISIBLE);

                Get_to_city_name = spinner_city_to.getSelectedItem().toString();

                Get_to_city_name = Get_to_city_name.replaceAll(" ", "%20");

                assign_url = getResources().getString(R.string.city_to_one) + "?b_from=" + Get_city_name + "&b_to=" + Get_to_city_name;
                new DownloadJSON().execute();
                }
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Back does not leave directly: it shows the ad and a custom dialog. Returning false for every
     * key reports the event as not handled.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

                showInterstitialAd();

                final AlertDialog.Builder mAlert = new AlertDialog.Builder(this);

                final View dialogView = getLayoutInflater().inflate(R.layout.custom_layout, null);

                mAlert.setTitle(getString(R.string.app_name));
                mAlert.setIcon(R.mipmap.ic_launcher);
                mAlert.setView(dialogView);

                Button app_exit_btn = (Button) dialogView
                        .findViewById(R.id.app_exit_btn);

                Button feedback_btn = (Button) dialogView
                        .findViewById(R.id.feedback_btn);

                Button rate_us_btn = (Button) dialogView
                        .findViewById(R.id.rate_us_btn);

                final AlertDialog dialog = mAlert.create();

                // Exit finishes this activity and brings up the home screen in a new task.
                app_exit_btn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        finish();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });


                feedback_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent in = new Intent(MainActivity.this,
                                Feedback.class);
                        startActivity(in);
                    }
                });

                rate_us_btn.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Opens this app's store page by package name, then finishes.
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(in);
                        finish();
                    }
                });

                dialog.show();


        }
    return false;

    }

    // DownloadJSON AsyncTask
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(MainActivity.this);
            // Set progressdialog title
            mProgressDialog.setTitle("Getting Bus List");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading...");
            // A dialog that cannot be cancelled blocks input until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(false);
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Create an array
            arraylist = new ArrayList<HashMap<String, String>>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = JSONfunctions
                    .getJSONfromURL(assign_url);

            // null from getJSONfromURL leaves the list empty. The error dialog is posted to the UI
            // thread because dialogs cannot be shown from this background thread, and it appears
            // only when the device is online.
            if(jsonobject == null)
            {
                runOnUiThread(new Runnable() {
                    public void run()
                    {
                        if(FileUtility.isOnline(MainActivity.this))
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setMessage("Error on getting data...Please try again later")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setTitle("Error");
                            alert.show();
                        }
                    }
                });
            }else
            {
                try {
                    // Locate the array name in JSON
                    jsonarray = jsonobject.getJSONArray("bus_list");

                    // Each element must carry all five string fields. A missing field throws
                    // JSONException, and the rows parsed up to that point stay in arraylist.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        // jsonobject is reused for each element, replacing the response object.
                        jsonobject = jsonarray.getJSONObject(i);
                        // Retrieve JSON Objects
                        map.put("b_from", jsonobject.getString("bus_from"));
                        map.put("b_to", jsonobject.getString("bus_to"));
                        map.put("b_via", jsonobject.getString("bus_via"));
                        map.put("b_type", jsonobject.getString("bus_type"));
                        map.put("b_time", jsonobject.getString("bus_time"));
                        // Set the JSON Objects into the array
                        arraylist.add(map);

                    }
                } catch (JSONException e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, even when the fetch failed. An empty list
         * then replaces the old one, and the progress dialog is dismissed on every run.
         */
        @Override
        protected void onPostExecute(Void args) {
            // Locate the listview
            listview = (ListView) findViewById(R.id.listview);
            // Pass the results into ListViewAdapter.java
            adapter = new ListViewAdapter(MainActivity.this, arraylist);
            // Set the adapter to the ListView
            listview.setAdapter(adapter);
            // Close the progressdialog
            mProgressDialog.dismiss();
        }
    }

}
