/*
 * Shows the withdrawal and referral settings screen. onCreate fills three payout forms, the
 * referral block and the payout history from intent extras and the dataInit JSON string, and wires
 * the tabs that swap the form scroll view for the history list. Each withdrawal handler sends a
 * GET query to the server URL with hkey, the wallet text passed through gP with walletKey, and the
 * country code, then reads the first object of a JSON array reply for stat and message. Success
 * toasts the message and returns to MainActivity; failure shows the message or a connection-error
 * string through showDialog. The handlers read fields that onCreate sets, so onCreate must have
 * run first.
 */
package ru.obvavan.crane;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.obvavan.crane.utils.Pay;
import ru.obvavan.crane.utils.PaysAdapter;

/**
 * Every request handler here follows the same cycle: disable its button, queue one Volley request,
 * and re-enable the button in whichever callback ends the request.
 */
public class SettingsActivity extends AppCompatActivity {

    private EditText editNumberRef, editQiwiNumber, editYoomoneyNumber, payeerEmail, payeerWallet;
    /**
     * Copied from the launching intent in onCreate; hkey and server go into every request URL, and
     * walletKey is the second argument to each gP call.
     */
    private String hkey, server, walletKey;
    /**
     * Starts empty and is set once in onCreate, so a request sent after onCreate always carries
     * the device country in its lc parameter.
     */
    private String countryCode = "";
    private Button buttonPay, buttonPayYoomoney, buttonRef, buttonPayPayeer;
    private LinearLayout refScreen, qiwiPay, payeerPay, yoomoneyPay;
    /**
     * Holds the parsed dataInit extra; only onCreate reads it, and the later handlers use the
     * values copied out of it.
     */
    private JSONObject dataInit;
    private TextView textRefCode, countRefMoney, textQiwi, textPayeer, textYoomoney, noPayStory;
    private LinearLayout tabPayHistory;
    private NestedScrollView tabPay;
    private TabLayout tabLayout;
    private JSONArray arrayPays;

    private RecyclerView rvHistory;

    /**
     * Filled once in onCreate from history_pay, in reply order, and handed to PaysAdapter when it
     * has at least one entry.
     */
    ArrayList<Pay> pays = new ArrayList<>();

    /**
     * Each request gets one attempt with a 10000 ms timeout; with zero retries the backoff
     * multiplier passed alongside never takes effect.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000,
            DEFAULT_MAX_RETRIES = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars; returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_settings), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        tabPay = findViewById(R.id.tabPay);
        tabPayHistory = findViewById(R.id.tabPayHistory);
        rvHistory = findViewById(R.id.rvHistory);

        qiwiPay = findViewById(R.id.qiwiPay);
        payeerPay = findViewById(R.id.payeerPay);
        yoomoneyPay = findViewById(R.id.yoomoneyPay);

        editQiwiNumber = findViewById(R.id.editQiwiNumber);
        editYoomoneyNumber = findViewById(R.id.editYoomoneyNumber);

        buttonPay = findViewById(R.id.buttonPay);
        buttonPayYoomoney = findViewById(R.id.buttonPayYoomoney);

        textRefCode = findViewById(R.id.textRefCode);
        refScreen = findViewById(R.id.refScreen);
        editNumberRef = findViewById(R.id.editNumberRef);
        buttonRef = findViewById(R.id.buttonRef);
        countRefMoney = findViewById(R.id.countRefMoney);

        payeerEmail = findViewById(R.id.payeerEmail);
        payeerWallet = findViewById(R.id.payeerWallet);
        buttonPayPayeer = findViewById(R.id.buttonPayPayeer);

        textQiwi = findViewById(R.id.textQiwi);
        textPayeer = findViewById(R.id.textPayeer);
        textYoomoney = findViewById(R.id.textYoomoney);
        noPayStory = findViewById(R.id.noPayStory);

        // The extras are read without a null check, so the launching intent must supply them.
        hkey = this.getIntent().getExtras().getString("hkey");
        server = this.getIntent().getExtras().getString("server");

        // The referral block is shown only when referrals_stat is true; a missing key reads as
        // false and hides it.
        if(this.getIntent().getExtras().getBoolean("referrals_stat")) refScreen.setVisibility(View.VISIBLE);
        else refScreen.setVisibility(View.GONE);

        editQiwiNumber.setText(this.getIntent().getExtras().getString("qiwi"));
        textRefCode.setText(this.getIntent().getExtras().getString("referrals_code"));
        countRefMoney.setText(this.getIntent().getExtras().getString("referrals_money"));

        // The calls run in order, and a missing key or wrong type throws and skips every later
        // line of this block, so the views after that point keep their layout defaults and
        // walletKey may stay unset.
        try {
            dataInit = new JSONObject(this.getIntent().getStringExtra("dataInit"));
            walletKey = dataInit.getString("isos");
            payeerWallet.setText(dataInit.getString("payeer"));
            editYoomoneyNumber.setText(dataInit.getString("yoomoney"));
            textQiwi.setText(dataInit.getString("tpayQiwi"));
            textPayeer.setText(dataInit.getString("tpayPayeer"));
            textYoomoney.setText(dataInit.getString("tpayYoomoney"));
            // Each Active flag is read with getBoolean, which accepts a JSON boolean or the
            // strings "true" and "false"; any other value ends the block.
            if(dataInit.getBoolean("payeerActive")) payeerPay.setVisibility(View.VISIBLE);
            else payeerPay.setVisibility(View.GONE);
            if(dataInit.getBoolean("yoomoneyActive")) yoomoneyPay.setVisibility(View.VISIBLE);
            else yoomoneyPay.setVisibility(View.GONE);
            if(dataInit.getBoolean("qiwiActive")) qiwiPay.setVisibility(View.VISIBLE);
            else qiwiPay.setVisibility(View.GONE);
            if(dataInit.getBoolean("payeerEmailActive")) payeerEmail.setVisibility(View.VISIBLE);
            else payeerEmail.setVisibility(View.GONE);
            // A malformed history entry stops the loop; entries before it stay in pays, but no
            // adapter is attached and the empty-history text is not shown.
            try {
                arrayPays = dataInit.optJSONArray("history_pay");

                // optJSONArray returns null when history_pay is absent or not an array; in that
                // case only the empty-history text becomes visible.
                if (arrayPays != null) {
                    for (int i = 0; i < arrayPays.length(); i++) {
                        final JSONObject payEntry = arrayPays.getJSONObject(i);
                        pays.add(new Pay(payEntry.getString("type_pay"), payEntry.getString("count"), payEntry.getString("time_pay")));
                    }

                    // An array with zero entries reaches this branch with pays empty and shows the
                    // empty-history text instead of the list.
                    if (!pays.isEmpty()) {
                        PaysAdapter paysAdapter = new PaysAdapter(this, pays);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                        rvHistory.setLayoutManager(layoutManager);
                        rvHistory.setHasFixedSize(true);
                        rvHistory.setAdapter(paysAdapter);
                    } else {
                        noPayStory.setVisibility(View.VISIBLE);
                    }
                } else {
                    noPayStory.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        } catch (JSONException e) {
        }

        // The result is added to request URLs without encoding, so it is expected to be a plain
        // country code such as "RU", giving "&lc=RU".
        try {
            countryCode = Locale.getDefault().getCountry();
        } catch (Exception ignored) {
            countryCode = "XX";
        }

        // Position 0 shows the payment forms and hides the history; any other position does the
        // reverse. Reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tabPay.setVisibility(View.VISIBLE);
                    tabPayHistory.setVisibility(View.GONE);
                } else {
                    tabPay.setVisibility(View.GONE);
                    tabPayHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // Implemented in native-lib.
    public native String gP(String value, String key);

    static {
        // Runs when the class is first initialised, before any instance exists, so gP is linked
        // before a handler can call it.
        System.loadLibrary("native-lib");
    }

    /**
     * Builds a fresh untitled dialog for each call that shows text from the server or a string
     * resource, stretched over the whole window.
     */
    private void showDialog(String text) {
        // Showing a dialog on an activity that is finishing or destroyed fails, and a reply can
        // arrive after the user has left the screen, so the call is then dropped.
        if (!isFinishing() && !isDestroyed()) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.reward_dialog_help);

            TextView textHelp = dialog.findViewById(R.id.textHelp);
            textHelp.setText(text);

            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the dialog window to the full screen, so the content area checked
                // below covers the whole display.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
            }

            dialog.show();

            // A tap anywhere on the content area closes the dialog; setCancelable(true) also lets
            // the back key close it.
            View rootView = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
            if (rootView != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Reads the code from the launching intent again rather than from textRefCode, so both hold
     * the same value only because onCreate copied it there.
     */
    public void copyRef(View v){
        String refCode = this.getIntent().getExtras().getString("referrals_code");
        copyToBuff(refCode);
        getToast(getResources().getString(R.string.refCodeCopyText));
    }

    /**
     * Replaces the current clipboard contents with a plain-text clip of the given text.
     */
    private void copyToBuff(String text){
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Реферальный код", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * The message embeds the referral code from the intent extras and the store link, and the
     * chooser lets the user pick any app that accepts text/plain.
     */
    public void onShare(View v){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Лёгкий заработок с выводом от 1 рубля на ЮMoney, мобильную связь и Payeer! \n" +
                "Ты можешь получить бонус, если введешь этот реферальный код в Настройках: "+this.getIntent().getExtras().getString("referrals_code")+". \n" +
                "Устанавливай Кран Рублей - Заработок: \n" +
                "https://play.google.com/store/apps/details?id=ru.obvavan.crane");
        // If no activity can take the intent, the exception is swallowed and the click has no
        // visible effect.
        try {
            startActivity(Intent.createChooser(share, "Поделиться реферальным кодом"));
        } catch (ActivityNotFoundException ignored) {

        }
    }

    public void onPayYoomoney(View v) {
        // The button stays unclickable until the request ends. Every branch makes it clickable
        // again.
        buttonPayYoomoney.setClickable(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Builds the query by hand; hkey and the gP result are URL-encoded so characters like & or
        // spaces cannot split the query, for example "a&b" becomes "a%26b".
        JsonArrayRequest payRequest = new JsonArrayRequest(Request.Method.GET,
                this.server + "?a=payYoomoney&plf=" + URLEncoder.encode(this.hkey) + "&wallet=" + URLEncoder.encode(gP(editYoomoneyNumber.getText().toString(), walletKey)) + "&lc=" + this.countryCode, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Expects a reply like [{"stat":false,"message":"..."}]. An empty
                            // array, a missing message or a missing stat throws JSONException and
                            // shows the connection-error dialog instead.
                            JSONObject data = response.getJSONObject(0);
                            String message = data.getString("message");
                            // Volley delivers responses on the main thread by default, so the
                            // runOnUiThread calls in these callbacks run their dialog at once.
                            if (data.getBoolean("stat")) {
                                getToast(data.getString("message"));
                                buttonPayYoomoney.setClickable(true);
                                // CLEAR_TOP finishes the activities above an existing
                                // MainActivity, this one included, and brings it forward, so the
                                // screen closes after a successful payout.
                                Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                            } else {
                                runOnUiThread(() -> showDialog(message));
                                buttonPayYoomoney.setClickable(true);
                            }
                        } catch (JSONException e) {
                            runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                            buttonPayYoomoney.setClickable(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers timeouts, HTTP error codes and replies that are not a JSON array, all
                // shown as the same connection-error dialog.
                runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                buttonPayYoomoney.setClickable(true);
            }
        }) {
            // Every request on this screen sends this same fixed header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Mhi", "one");
                return params;
            }
        };
        // Set before the request is queued so the single 10000 ms attempt applies from the first
        // send.
        payRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(payRequest);
    }

    /**
     * Same flow as onPayYoomoney, but the wallet comes from payeerWallet and the action is
     * payPayeer; the payeerEmail field is not sent.
     */
    public void onPayPayeer(View v) {
        buttonPayPayeer.setClickable(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new RequestQueue is created on each click, so requests from separate clicks do not
        // share a queue.
        JsonArrayRequest payRequest = new JsonArrayRequest(Request.Method.GET,
                this.server + "?a=payPayeer&plf=" + URLEncoder.encode(this.hkey) + "&wallet=" + URLEncoder.encode(gP(payeerWallet.getText().toString(), walletKey)) + "&lc=" + this.countryCode, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JSONObject data = response.getJSONObject(0);
                            String message = data.getString("message");
                            if (data.getBoolean("stat")) {
                                getToast(data.getString("message"));
                                buttonPayPayeer.setClickable(true);
                                Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                            } else {
                                runOnUiThread(() -> showDialog(message));
                                buttonPayPayeer.setClickable(true);
                            }
                        } catch (JSONException e) {
                            runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                            buttonPayPayeer.setClickable(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                buttonPayPayeer.setClickable(true);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Mhi", "one");
                return params;
            }
        };
        payRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(payRequest);
    }

    /**
     * Same flow as the other payout handlers, but the value goes in a qiwi parameter instead of
     * wallet, and the action is payQiwi.
     */
    public void onPay(View v) {
        buttonPay.setClickable(false);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The button is disabled before the request is built, so a second tap while the reply is
        // pending does nothing.
        JsonArrayRequest payRequest = new JsonArrayRequest(Request.Method.GET,
                this.server + "?a=payQiwi&plf=" + URLEncoder.encode(this.hkey) + "&qiwi=" + URLEncoder.encode(gP(editQiwiNumber.getText().toString(), walletKey)) + "&lc=" + this.countryCode, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JSONObject data = response.getJSONObject(0);
                            String message = data.getString("message");
                            if (data.getBoolean("stat")) {
                                getToast(data.getString("message"));
                                buttonPay.setClickable(true);
                                Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                            } else {
                                runOnUiThread(() -> showDialog(message));
                                buttonPay.setClickable(true);
                            }
                        } catch (JSONException e) {
                            runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                            buttonPay.setClickable(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                buttonPay.setClickable(true);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Mhi", "one");
                return params;
            }
        };
        payRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(payRequest);
    }

    /**
     * Submits the referral code typed by the user. The text is URL-encoded directly, without gP,
     * and no country code is sent.
     */
    public void sendRef(View v) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = this.server + "?a=newRef&plf=" + URLEncoder.encode(this.hkey) + "&refid=" + URLEncoder.encode(editNumberRef.getText().toString());
        // Disabled only after the URL is built, so reading the EditText above happens before the
        // button locks.
        buttonRef.setClickable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body is an integer as text. 1 means the code was accepted; any
                        // other number shows the not-found dialog, and any other text the
                        // connection error.
                        try {
                            if (Integer.parseInt(response.trim()) == 1) {
                                buttonRef.setClickable(true);
                                Intent mainIntent = new Intent(SettingsActivity.this, MainActivity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                            } else {
                                // A reply such as "0" or "2" lands here and leaves the user on
                                // this screen with the button usable again.
                                runOnUiThread(() -> showDialog(getResources().getString(R.string.refCodeNotFoundText)));
                                buttonRef.setClickable(true);
                            }
                        } catch (NumberFormatException e) {
                            runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                            buttonRef.setClickable(true);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                runOnUiThread(() -> showDialog(getResources().getString(R.string.errorConnect)));
                buttonRef.setClickable(true);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Mhi", "one");
                return params;
            }
        };
        // The same single-attempt policy as the payout requests, so a slow server yields one
        // connection-error dialog after 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the application context, which is not tied to this activity, so a toast shown just
     * before navigating to MainActivity still appears.
     */
    public void getToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
