/*
 * Turns a list of bus-route maps into list rows and opens the details screen when a row is tapped.
 * MainActivity builds each map under its B_FROM to B_TIME keys and passes the list to the
 * two-argument constructor. getView inflates a row, fills five labels from the map, and attaches a
 * click listener. That listener copies the same five values into intent extras for
 * Details_activity.
 */
package com.belsarex.krishnagiribusinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
    Context context;

    LayoutInflater inflater;    

    /**
     * Rows to show, one map per bus; getCount returns its size.
     */
    ArrayList<HashMap<String, String>> data;
    
    /**
     * Shared scratch map, overwritten by every getView call and every row click.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    private String[] objects;
    Typeface tf;

    

    /**
     * This is the constructor MainActivity uses; it leaves tf and objects unset.
     */
    public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
    }
    /**
     * Stores a string array and loads the Candarab.ttf font into tf.
     */
    public ListViewAdapter(Context context,String[] objects){
    	this.context = context;
    	this.objects = objects;
    	tf = Typeface.createFromAsset(context.getAssets(), "Candarab.ttf");
    	
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem or getItemId; getView reads data directly by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    

    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call and convertView is not reused. attachToRoot is false
        // because the ListView adds the row itself.
        View itemView = inflater.inflate(R.layout.listview_item, parent, false);
        

        // Get the position
        resultp = data.get(position);
        
        TextView b_from = (TextView) itemView.findViewById(R.id.b_from);
        TextView b_to = (TextView) itemView.findViewById(R.id.b_to);
        TextView b_via = (TextView) itemView.findViewById(R.id.b_via);
        TextView b_type = (TextView) itemView.findViewById(R.id.b_type);
        TextView b_time = (TextView) itemView.findViewById(R.id.b_time);
        
        
        b_from.setTypeface(tf);
        b_type.setTypeface(tf);
        b_to.setTypeface(tf);
        b_via.setTypeface(tf);
        b_time.setTypeface(tf);



        // Capture position and set results to the TextViews
        b_from.setText(resultp.get(MainActivity.B_FROM));
        b_to.setText(resultp.get(MainActivity.B_TO));
        b_via.setText("Via : "+resultp.get(MainActivity.B_VIA));
        b_type.setText("Type / Number :  "+resultp.get(MainActivity.B_TYPE));
        b_time.setText("Time : "+resultp.get(MainActivity.B_TIME));
        

        // Capture ListView item click
       
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Get the position
                resultp = data.get(position);

                Intent intent = new Intent(context, Details_activity.class);

                // These extra names must match the getStringExtra keys in Details_activity.
                intent.putExtra("bus_from", resultp.get(MainActivity.B_FROM));
                intent.putExtra("bus_to", resultp.get(MainActivity.B_TO));
                intent.putExtra("bus_via", resultp.get(MainActivity.B_VIA));
                intent.putExtra("bus_type", resultp.get(MainActivity.B_TYPE));
                intent.putExtra("bus_time", resultp.get(MainActivity.B_TIME));
                

                // Open the bus details screen
                context.startActivity(intent);
            }
        });

        return itemView;
    }
}
