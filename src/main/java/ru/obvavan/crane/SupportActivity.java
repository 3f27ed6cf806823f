/*
 * Shows a support screen: HTML help text passed in the launching intent, buttons that open fixed
 * web pages in an outside viewer, and an account-detach request to the server. onCreate reads
 * hkey, server, dataInit and supportText from the extras. The JSON in dataInit decides whether the
 * Telegram button is shown, and detaccBtn later builds its request from server and hkey. A
 * successful detach sends the user back to MainActivity; every other outcome leaves this screen
 * open with a toast or nothing at all.
 */
package ru.obvavan.crane;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.obvavan.crane.utils.LinksClicable;

public class SupportActivity extends AppCompatActivity {

    /**
     * Used by detaccBtn's retry policy: one attempt with a 10 000 ms timeout. With zero retries
     * the backoff multiplier never takes effect.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    public static final int DEFAULT_MAX_RETRIES = 0;

    private TextView textSupport;
    /**
     * Both are read once in onCreate and used only by detaccBtn to build the request URL.
     */
    private String hkey, server;
    private Button btnTg;
    private JSONObject dataInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // Pads the root view by the system bar insets so content is not drawn under the status and
        // navigation bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_support), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        });

        textSupport = this.findViewById(R.id.textSupport);
        hkey = getIntent().getExtras().getString("hkey");
        server = getIntent().getExtras().getString("server");
        btnTg = findViewById(R.id.btnTg);
        // Reads the boolean tg_g from the dataInit JSON. If the JSON cannot be parsed or lacks
        // that key, the JSONException is dropped and the Telegram button keeps the visibility set
        // in the layout.
        try {
            dataInit = new JSONObject(getIntent().getStringExtra("dataInit"));
            if(dataInit.getBoolean("tg_g")) {
                btnTg.setVisibility(View.VISIBLE);
            } else {
                btnTg.setVisibility(View.GONE);
            }
        } catch (JSONException ignored) {}
        setTextSupport(getIntent().getExtras().getString("supportText"));
    }

    /**
     * Renders supportText as HTML with no image getter or tag handler and makes its links respond
     * to taps. It then hands the styled text to LinksClicable.reformatText and shows that result
     * instead.
     */
    public void setTextSupport(String supportText) {
        textSupport.setText(Html.fromHtml(supportText, null, null));
        textSupport.setLinksClickable(true);
        textSupport.setMovementMethod(LinkMovementMethod.getInstance());


        // Reads back what the view actually holds after the HTML was set and the movement method
        // applied. Only Spannable text is passed on; anything else stays as first rendered.
        CharSequence spannedtext = textSupport.getText();

        if (spannedtext instanceof Spannable) {
            textSupport.setText(LinksClicable.reformatText(spannedtext));

        }
    }



    /**
     * Opens a fixed web address with ACTION_VIEW. If no installed app can handle it, startActivity
     * throws and the user sees a short error toast instead of a crash. The four handlers below
     * follow the same pattern with their own addresses.
     */
    public void writeVk(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://vk.com/example_app"));
        try{
            startActivity(intent);
        }catch(Exception e){
            Toast.makeText(this,"Ошибка при открытии ссылки.", Toast.LENGTH_SHORT).show();
        }



    }

    public void writeTelegram(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://t.me/example_channel"));
        try{
            startActivity(intent);
        }catch(Exception e){
            Toast.makeText(this,"Ошибка при открытии ссылки.", Toast.LENGTH_SHORT).show();
        }
    }

    public void rulesBtn (View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://site.example/app/"));
        try{
            startActivity(intent);
        }catch(Exception e){
            Toast.makeText(this,"Ошибка при открытии ссылки.", Toast.LENGTH_SHORT).show();
        }
    }

    public void hpayPayeer (View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://site.example/app/stepsPayeer/"));
        try{
            startActivity(intent);
        }catch(Exception e){
            Toast.makeText(this,"Ошибка при открытии ссылки.", Toast.LENGTH_SHORT).show();
        }
    }

    public void privacypolicyBtn (View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://site.example/privacy-security/app/"));
        try{
            startActivity(intent);
        }catch(Exception e){
            Toast.makeText(this,"Ошибка при открытии ссылки.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to detach the account identified by hkey. A fresh Volley queue is created
     * for each tap, and the listeners run on the main thread, so they may touch views and start
     * activities directly.
     */
    public void detaccBtn(View view){

        RequestQueue queue = Volley.newRequestQueue(this);

        // hkey is URL-encoded so characters such as & or = cannot break the query string. server
        // is prepended unchanged, so it must be a base address to which the query can be appended.
        String url = server + "?a=da&plf=" + URLEncoder.encode(hkey);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {



                // The server answers 1 once the account is detached; go back to the main screen.
                // A reply that is not a number is the server's refusal, shown as it is.
                try {
                    // The reply is trimmed first so a trailing newline still parses. A numeric
                    // reply other than 1, such as 0, matches neither branch and nothing visible
                    // happens.
                    if (Integer.parseInt(response.trim()) == 1) {
                        Intent intent = new Intent(SupportActivity.this, MainActivity.class);
                        // CLEAR_TOP removes the activities above an existing MainActivity in the
                        // task, this one included, so back does not return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(SupportActivity.this, response, Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {

            // On an error the screen stays as it is and says that the server was not reached.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SupportActivity.this, R.string.errorConnect, Toast.LENGTH_SHORT).show();
            }
        }) {
            // The map returned here is sent as the request's headers, adding this single extra
            // header to every detach request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String>  params = new HashMap<String, String>();
                params.put("Mhi","one");

                return params;
            }

        };


        // Zero retries means a timeout reaches the error listener after a single 10-second
        // attempt, instead of resending the request.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(strReq);
    }
}
