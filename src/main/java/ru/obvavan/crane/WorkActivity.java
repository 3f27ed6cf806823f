/*
 * Shows up to two work panels, each with an icon fetched from the server, a description and a
 * minutes-and-seconds countdown, and opens PWorkActivity for the panel the user taps. All input
 * arrives in the intent extras, with per-panel keys ending in 1 or 2. The countdown seconds come
 * either from those extras or, when timer_r is set, from a JSON array the server returns. Each
 * countdown runs on its own java.util.Timer thread, which decrements an IntObj and posts the
 * formatted text to the UI thread; onDestroy cancels both timers.
 */
package ru.obvavan.crane;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkActivity extends AppCompatActivity {

    /**
     * At most one live Timer per panel: Timer1 and Timer2 cancel the previous one before
     * scheduling a new one, and onDestroy cancels whatever remains.
     */
    private Timer wTimer1, wTimer2;
    private TextView textTimer1, textTimer2, descr1, descr2;
    private LinearLayout workScreen1, workScreen2;
    private ImageView imageIt1, imageIt2;
    /**
     * Set from dataInit. When true, tapping one panel hides the other before PWorkActivity opens.
     */
    private boolean tVis = false;
    private JSONObject dataInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_w), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        });

        imageIt1 = this.findViewById(R.id.imageIt1);
        imageIt2 = this.findViewById(R.id.imageIt2);
        descr1 = this.findViewById(R.id.descr1);
        descr2 = this.findViewById(R.id.descr2);
        textTimer1 = this.findViewById(R.id.textTimer1);
        textTimer2 = this.findViewById(R.id.textTimer2);
        workScreen1 = this.findViewById(R.id.workScreen1);
        workScreen2 = this.findViewById(R.id.workScreen2);
        try {
            // If dataInit cannot be parsed or lacks tVis, the exception is only logged and tVis
            // keeps its false default.
            dataInit = new JSONObject(getIntent().getStringExtra("dataInit"));
            if (dataInit.getBoolean("tVis")) {
                tVis = true;
            } else {
                tVis = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The description is filled in only for a visible panel; a hidden panel keeps whatever
        // text the layout holds.
        if(getIntent().getExtras().getBoolean("vis_1")){
            workScreen1.setVisibility(View.VISIBLE);
            descr1.setText(getIntent().getExtras().getString("descr1"));
        } else {
            workScreen1.setVisibility(View.GONE);
        }

        // Each icon URL is the server address with the image path appended directly. Both
        // downloads start even when a panel is hidden.
        new DownloadImage(imageIt1).execute(getIntent().getExtras().getString("server")+getIntent().getExtras().getString("imgIcW_1"));
        new DownloadImage(imageIt2).execute(getIntent().getExtras().getString("server")+getIntent().getExtras().getString("imgIcW_2"));

        // Remaining times are either fetched from the server or passed in the extras
        if(getIntent().getExtras().getBoolean("timer_r")){

            RequestQueue mRequestQueue = Volley.newRequestQueue(this);

        String url = getIntent().getExtras().getString("server") + "?a=timer_rl&uid=" + getIntent().getExtras().getString("hkey");
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Only the first element of the array is read, and timer1 and timer2
                            // arrive as strings that are parsed to whole seconds. An empty array
                            // or a missing key throws a JSONException, which is ignored, so
                            // neither countdown starts.
                            JSONObject profile = response.getJSONObject(0);
                            Timer1(Integer.parseInt(profile.getString("timer1")));
                            Timer2(Integer.parseInt(profile.getString("timer2")));
                        } catch (JSONException e) {

                        }

                    }
                }, new Response.ErrorListener() {
            // A failed request is ignored as well, leaving both timer texts as the layout set
            // them.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Attaches the same extra header that SupportActivity's detach request sends.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String>  params = new HashMap<String, String>();
                params.put("Mhi","one");

                return params;
            }

        };

            mRequestQueue.add(req);
        } else{
            // Without timer_r, the remaining seconds are passed as decimal strings in timer_1 and
            // timer_2.
            Timer1(Integer.parseInt(getIntent().getExtras().getString("timer_1")));
            Timer2(Integer.parseInt(getIntent().getExtras().getString("timer_2")));
        }



        if(getIntent().getExtras().getBoolean("vis_2")){
            workScreen2.setVisibility(View.VISIBLE);
            descr2.setText(getIntent().getExtras().getString("descr2"));
        } else {
            workScreen2.setVisibility(View.GONE);
        }


    }

    /**
     * Stops both countdowns, so they do not keep posting to a screen that is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wTimer1 != null) wTimer1.cancel();
        if (wTimer2 != null) wTimer2.cancel();
    }

    /**
     * When the times were fetched from the server, back opens MainActivity with CLEAR_TOP,
     * clearing the activities above it, rather than just finishing this screen. Otherwise the
     * default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if(getIntent().getExtras().getBoolean("timer_r")){
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }

    }




    /**
     * Pads each part to at least two digits: minutes 5 and secs 7 give "05:07". 125 minutes stays
     * "125", since only values below 10 get a leading zero.
     */
    public String parseTime(int minutes, int secs)
    {
        String time = minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes);
        time += ":";
        time += secs < 10 ? "0" + String.valueOf(secs) : String.valueOf(secs);
        return time;
    }

    /**
     * Starts panel 1's countdown from time_sc seconds. The task runs at once and then every second
     * on the Timer thread, so the first tick already subtracts one: 125 becomes 124, shown as
     * 02:04. When remaining reaches 0, the view shows 00:00 and the timer cancels itself. A start
     * of 0 or less goes straight to 00:00 on the first tick.
     */
    public void Timer1(int time_sc) {

        if (wTimer1 != null) {
            wTimer1.cancel();
            wTimer1 = null;

        }

        // IntObj gives the anonymous tasks a mutable counter, since they can only capture
        // effectively final locals.
        IntObj countdown = new IntObj();
        wTimer1 = new Timer();
        countdown.remaining = time_sc;

        wTimer1.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                countdown.remaining -= 1;
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        // Minutes and seconds are split here on the UI thread from the value the
                        // Timer thread last wrote; for example, 124 gives 2 and 4.
                        countdown.minutes = countdown.remaining / 60;
                        countdown.secs = countdown.remaining - (countdown.minutes*60);
                        if(countdown.remaining > 0){

                            textTimer1.setText(parseTime(countdown.minutes, countdown.secs));
                        }else {

                            textTimer1.setText("00:00");
                        }

                    }
                });


                // Checked on the Timer thread after posting, so the 00:00 update is already queued
                // before the timer stops. Cancelling from inside its own task lets the current run
                // finish and prevents later ones.
                if(countdown.remaining <= 0) wTimer1.cancel();
            }
        }, 0, 1000);
    }


    /**
     * Same countdown as Timer1, for panel 2 and textTimer2, with its own Timer and counter so the
     * two panels run independently. The branches are written in the opposite order but show the
     * same text.
     */
    public void Timer2(int time_sc) {

        if (wTimer2 != null) {
            wTimer2.cancel();
            wTimer2 = null;

        }

        IntObj countdown2 = new IntObj();
        wTimer2 = new Timer();
        countdown2.remaining = time_sc;

        wTimer2.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                countdown2.remaining -= 1;
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        countdown2.minutes = countdown2.remaining / 60;
                        countdown2.secs = countdown2.remaining - (countdown2.minutes*60);
                        if(countdown2.remaining <= 0){

                            textTimer2.setText("00:00");
                        }else {

                            textTimer2.setText(parseTime(countdown2.minutes, countdown2.secs));
                        }

                    }
                });


                if(countdown2.remaining <= 0) wTimer2.cancel();
            }
        }, 0, 1000);
    }







    /**
     * Opens PWorkActivity for panel 1, copying its suffixed extras (checkR1, pkg_1, text1_1 and so
     * on) under unsuffixed keys. The next screen can then read the same names whichever panel was
     * tapped; hkey and server are passed through unchanged.
     */
    public void onHBtn1(View v){

        if(tVis){
            workScreen2.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, PWorkActivity.class);
        intent.putExtra("hkey",getIntent().getExtras().getString("hkey"));
        intent.putExtra("server",getIntent().getExtras().getString("server"));
        intent.putExtra("checkR",getIntent().getExtras().getString("checkR1"));
        intent.putExtra("pkg",getIntent().getExtras().getString("pkg_1"));

        intent.putExtra("text1",getIntent().getExtras().getString("text1_1"));
        intent.putExtra("text2",getIntent().getExtras().getString("text2_1"));
        intent.putExtra("text3",getIntent().getExtras().getString("text3_1"));
        intent.putExtra("text4",getIntent().getExtras().getString("text4_1"));
        intent.putExtra("img_1",getIntent().getExtras().getString("img_1_1"));
        intent.putExtra("img_2",getIntent().getExtras().getString("img_2_1"));
        intent.putExtra("rtext",getIntent().getExtras().getString("rtext_1"));
        startActivity(intent);

    }

    /**
     * Mirror of onHBtn1 for panel 2: it reads the keys ending in 2 and hides panel 1 when tVis is
     * set.
     */
    public void onHBtn2(View v){

        if(tVis){
            workScreen1.setVisibility(View.GONE);
        }
        Intent intent = new Intent(this, PWorkActivity.class);
        intent.putExtra("hkey",getIntent().getExtras().getString("hkey"));
        intent.putExtra("server",getIntent().getExtras().getString("server"));
        intent.putExtra("checkR",getIntent().getExtras().getString("checkR2"));
        intent.putExtra("pkg",getIntent().getExtras().getString("pkg_2"));

        intent.putExtra("text1",getIntent().getExtras().getString("text1_2"));
        intent.putExtra("text2",getIntent().getExtras().getString("text2_2"));
        intent.putExtra("text3",getIntent().getExtras().getString("text3_2"));
        intent.putExtra("text4",getIntent().getExtras().getString("text4_2"));
        intent.putExtra("img_1",getIntent().getExtras().getString("img_1_2"));
        intent.putExtra("img_2",getIntent().getExtras().getString("img_2_2"));
        intent.putExtra("rtext",getIntent().getExtras().getString("rtext_2"));
        startActivity(intent);

    }

    /**
     * Downloads one image off the main thread and puts it into the ImageView given at
     * construction. Only the first URL passed to execute is used.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImage(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            // Any failure, from a bad URL to a network error, is swallowed and leaves bitmap null.
            // decodeStream also returns null for data it cannot decode.
            try (InputStream in = new URL(urldisplay).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {

            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread; a null result clears the image rather than leaving the old
            // one.
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Holds one countdown's state: remaining is changed by the Timer thread, while minutes and
     * secs are derived from it on the UI thread just before display.
     */
    public class IntObj
    {
        public int remaining = 0;
        public int minutes = 0;
        public int secs = 0;
    }
}
