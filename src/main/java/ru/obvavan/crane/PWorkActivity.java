/*
 * Shows one work item passed in through the launching intent's extras: four text lines, optionally
 * two downloaded images, and buttons that open the store page or start the target app. Each value
 * is read from the extras when it is needed, and the only fields are the views and hhhkey, which
 * showWork fills in. When the app is started and the checkR extra is set, a GET request reports
 * the launch to the server. A reply brings MainActivity back to the front.
 */
package ru.obvavan.crane;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PWorkActivity extends AppCompatActivity {
    private Button button6, button7;
    private TextView it2, it1, it3, it4;
    private ImageView imageI1, imageI2;
    private String hhhkey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWork();
    }

    /**
     * Shows the work from the extras in activity_pwork. PassiveWorkActivity shows it in its own
     * layout.
     */
    protected void showWork() {
        setContentView(R.layout.activity_pwork);
        // Pads the root view by the system bar insets so the content isn't drawn under the status
        // bar or the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_pw2), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        });
        imageI1 = findViewById(R.id.imageI1);
        imageI2 = findViewById(R.id.imageI2);
        it1 = findViewById(R.id.it1); it2 = findViewById(R.id.it2); it3 = findViewById(R.id.it3); it4 = findViewById(R.id.it4);
        button6 = findViewById(R.id.button6); button7 = findViewById(R.id.button7);
        hhhkey = getIntent().getExtras().getString("hhhkey");
        it1.setText(getIntent().getExtras().getString("text1")); it2.setText(getIntent().getExtras().getString("text2")); it3.setText(getIntent().getExtras().getString("text3")); it4.setText(getIntent().getExtras().getString("text4"));
        // timerStat picks the layout. When true, both images are downloaded from iserver plus
        // "big_img/" plus the file name, so iserver "s/" and img_1 "a.png" give "s/big_img/a.png".
        // When false, the images are hidden and both buttons get new labels.
        if(getIntent().getExtras().getBoolean("timerStat")){
            new DownloadImage(imageI1).execute(getIntent().getExtras().getString("iserver")+"big_img/"+getIntent().getExtras().getString("img_1"));
            new DownloadImage(imageI2).execute(getIntent().getExtras().getString("iserver")+"big_img/"+getIntent().getExtras().getString("img_2"));
        } else {
            imageI1.setVisibility(View.GONE); imageI2.setVisibility(View.GONE);
            button6.setText(getResources().getString(R.string.workRGo)); button7.setText(getResources().getString(R.string.workRSend));
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this screen. MainActivity is then started with CLEAR_TOP,
        // which removes any activities above an existing instance and brings it to the front.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class); intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent);
    }

    /**
     * Tries the store app through the market scheme first. If no app handles that intent, the same
     * package id is opened as a web page in a browser.
     */
    public void iActOn(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getIntent().getExtras().getString("pkg"))));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getIntent().getExtras().getString("pkg"))));
        }
    }

    public void rActOn(View view) {
        try {
            String packageName = getIntent().getExtras().getString("pkg");
            // Returns null when the package has no launch entry, for example when it isn't
            // installed. Using that null throws, and the catch below shows the statRI text.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            // When timerStat is set, the launched app gets the hkey extra as uid and the rtext
            // extra as info_m.
            if (getIntent().getExtras().getBoolean("timerStat")) { launchIntent.putExtra("uid", getIntent().getExtras().getString("hkey")); launchIntent.putExtra("info_m", getIntent().getExtras().getString("rtext"));}
            startActivity(launchIntent);
            if (getIntent().getExtras().getBoolean("checkR")) {
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                // Only plf is URL-encoded, so a key "a b" is sent as "a+b". pkg and idw are
                // appended unchanged.
                String url = getIntent().getExtras().getString("server")+"?a=revrew&plf=" + URLEncoder.encode(getIntent().getExtras().getString("hhhkey")) + "&pkg=" + getIntent().getExtras().getString("pkg")+"&idw="+getIntent().getExtras().getString("idw");

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) { getToast(response);
                        // The server's reply text is shown as a toast and MainActivity is brought
                        // back. On error the connection error is shown and this screen stays open.
                        Intent intent = new Intent(PWorkActivity.this, MainActivity.class); intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) { getToast(getResources().getString(R.string.errorConnect)); }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Mhi", "one"); return headers;
                    }
                };
                // Each call creates a new queue, and the request is sent only after the app has
                // been started.
                requestQueue.add(stringRequest);
            }
        } catch (Exception exception){
            getToast(getResources().getString(R.string.statRI));
        }
    }

    /**
     * Shows str briefly, using the application context.
     */
    public void getToast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads one image per instance. doInBackground fetches and decodes the first URL on a worker
     * thread, and onPostExecute puts the result into the given view on the UI thread.
     */
    private class DownloadImage extends AsyncTask<String,Void, Bitmap>{

        ImageView bmImage;
        public DownloadImage(ImageView bmImage){
            this.bmImage=bmImage;
        }
        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay=urls[0];
            Bitmap bitmap = null;
            // try-with-resources closes the stream. Any failure, including data that can't be
            // decoded as an image, leaves bitmap null.
            try(InputStream is=new URL(urldisplay).openStream()){
                bitmap= BitmapFactory.decodeStream(is);
            } catch (Exception e){
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result){
            // A null result clears the view's image.
            bmImage.setImageBitmap(result);
        }

    }
}
