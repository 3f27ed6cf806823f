/*
 * Lists the available works and a bonus progress bar, built from JSON passed in the intent extras,
 * and opens a detail screen for a tapped work. onCreate parses dataInit and arrayWorks, fills the
 * progress bar and the bonus button, builds one Work per arrayWorks entry and hands the list to a
 * WorksAdapter. A tap looks the work up by id in dataInit's own works array and, depending on its
 * type, starts PassiveWorkActivity or PWorkActivity with the details as extras. The bonus button
 * claims the reward with a GET request, and a reply brings MainActivity back.
 */
package ru.obvavan.crane;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.skydoves.progressview.ProgressView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.obvavan.crane.utils.Work;
import ru.obvavan.crane.utils.WorksAdapter;

public class RWorkActivity extends AppCompatActivity {

    /**
     * Parsed in onCreate from the dataInit string extra. It supplies the bonus numbers, iserver,
     * timer_r and the detailed works array that findWorkById searches.
     */
    private JSONObject dataInit;
    /**
     * Holds summary entries, used only to build the list items.
     */
    private JSONArray arrayWorks;
    private RecyclerView rvWorks;
    private String hkey, hhhkey, server;
    private ProgressView progressView1;
    private Button buttonBonus;
    private LinearLayout bonus_block;
    /**
     * Filled in onCreate, and this same list is what the adapter receives.
     */
    ArrayList<Work> works;
    /**
     * Timeout in milliseconds and retry count for the bonus request.
     */
    public static final int DEFAULT_TIMEOUT_MS          = 10000;
    public static final int DEFAULT_MAX_RETRIES         = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        works = new ArrayList<>();
        setContentView(R.layout.activity_rwork);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_rw), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        });
        progressView1 = findViewById(R.id.progressView1); buttonBonus = findViewById(R.id.buttonBonus); bonus_block = findViewById(R.id.bonus_block);
        hkey = getIntent().getExtras().getString("hkey"); hhhkey = getIntent().getExtras().getString("hhhkey");  server = getIntent().getExtras().getString("server");
        // A JSONException anywhere in this block is swallowed and skips the rest of it. The back
        // callback, the bonus views or some list items can then be left unset.
        try {
            dataInit = new JSONObject(getIntent().getStringExtra("dataInit"));
            // Registered only if dataInit parsed. Otherwise the default back handling applies.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        // When timer_r is true, back returns to MainActivity with CLEAR_TOP
                        // instead of just finishing. If the key is missing, the exception is
                        // ignored and back does nothing.
                        if(dataInit.getBoolean("timer_r")) {
                                    Intent intent = new Intent(RWorkActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                        } else finish();
                    } catch (JSONException e) { }
                }
            });
            arrayWorks = new JSONArray(getIntent().getStringExtra("arrayWorks"));
            progressView1.setLabelText(getResources().getString(R.string.bonusProgress)+" "+dataInit.getInt("bonus_progress")+"/"+dataInit.getInt("bonus_progress_max"));
            // This is an integer percentage: progress 3 of max 8 gives 300/8 = 37.
            progressView1.setProgress(dataInit.getInt("bonus_progress")*100/dataInit.getInt("bonus_progress_max"));
            buttonBonus.setText(String.valueOf(dataInit.getInt("bonus_reward_count")));
            // The claim button is enabled only once progress reaches the maximum, for example at
            // 8/8 but not at 7/8.
            if (dataInit.getInt("bonus_progress")>=dataInit.getInt("bonus_progress_max")) buttonBonus.setEnabled(true); else buttonBonus.setEnabled(false);
            // A bonus_reward of 1 or more hides the whole bonus block.
            if (dataInit.getInt("bonus_reward")>=1) bonus_block.setVisibility(View.GONE);
            else bonus_block.setVisibility(View.VISIBLE);
            buttonBonus.setOnClickListener(v -> {
                // Disabled before the request so repeated taps send one claim. A failed request
                // enables it again.
                buttonBonus.setEnabled(false); WBonus();
            });
            progressView1.setOnProgressClickListener(v -> {
                showDialog(getResources().getString(R.string.bonusInfo));
            });
            for (int i=0; i<arrayWorks.length(); i++){
                JSONObject workData = arrayWorks.getJSONObject(i);
                // Each item also gets iserver from dataInit, which is the same for every work.
                works.add(new Work(workData.getInt("id"), workData.getString("imgIcW"), workData.getString("timer"), workData.getBoolean("timerStat"), workData.getString("descr"), dataInit.getString("iserver")));
            }
        } catch (JSONException e) { }
        WorksAdapter.OnWorkClickListener listener = new WorksAdapter.OnWorkClickListener() {
            @Override
            public void onWorkClick(Work work, int position) {
                try {
                    // Details come from dataInit's works array, matched by id, not from
                    // arrayWorks.
                    JSONObject workDetails = findWorkById(work.getId());
                    // A work that the loaded data no longer describes opens nothing.
                    if (workDetails == null) return;
                    // Only "passive" opens PassiveWorkActivity, which also gets the youtube extra.
                    // Any other type opens PWorkActivity. If a key is missing from the details,
                    // the method throws, and the catch means nothing opens.
                    switch (workDetails.getString("type")){
                        case "passive":
                            Intent iWP = new Intent(RWorkActivity.this, PassiveWorkActivity.class);
                            iWP.putExtra("hkey", hkey);
                            iWP.putExtra("hhhkey", hhhkey);
                            iWP.putExtra("server", server);
                            iWP.putExtra("iserver", dataInit.getString("iserver"));
                            iWP.putExtra("checkR", workDetails.getBoolean("checkR"));
                            iWP.putExtra("pkg", workDetails.getString("pkg"));
                            iWP.putExtra("text1", workDetails.getString("text1"));
                            iWP.putExtra("text2", workDetails.getString("text2"));
                            iWP.putExtra("text3", workDetails.getString("text3"));
                            iWP.putExtra("text4", workDetails.getString("text4"));
                            iWP.putExtra("img_1", workDetails.getString("img_1"));
                            iWP.putExtra("img_2", workDetails.getString("img_2"));
                            iWP.putExtra("rtext", workDetails.getString("rtext"));
                            iWP.putExtra("timerStat", workDetails.getBoolean("timerStat"));
                            // The id is passed as a string, and PWorkActivity sends it as idw when
                            // it reports a launch.
                            iWP.putExtra("idw", String.valueOf(work.getId()));
                            iWP.putExtra("youtube", workDetails.getString("youtube"));
                            startActivity(iWP);
                            break;
                        default:
                            Intent iPW = new Intent(RWorkActivity.this, PWorkActivity.class);
                            iPW.putExtra("hkey", hkey);
                            iPW.putExtra("hhhkey", hhhkey);
                            iPW.putExtra("server", server);
                            iPW.putExtra("iserver", dataInit.getString("iserver"));
                            iPW.putExtra("checkR", workDetails.getBoolean("checkR"));
                            iPW.putExtra("pkg", workDetails.getString("pkg"));
                            iPW.putExtra("text1", workDetails.getString("text1"));
                            iPW.putExtra("text2", workDetails.getString("text2"));
                            iPW.putExtra("text3", workDetails.getString("text3"));
                            iPW.putExtra("text4", workDetails.getString("text4"));
                            iPW.putExtra("img_1", workDetails.getString("img_1"));
                            iPW.putExtra("img_2", workDetails.getString("img_2"));
                            iPW.putExtra("rtext", workDetails.getString("rtext"));
                            iPW.putExtra("timerStat", workDetails.getBoolean("timerStat"));
                            iPW.putExtra("idw", String.valueOf(work.getId()));
                            startActivity(iPW);
                            break;
                    }
                } catch (JSONException e) { }
            }
        };
        rvWorks = findViewById(R.id.rv_works);
        // The adapter is bound after the try block, so it gets whatever works were added before
        // any parse error, or an empty list.
        WorksAdapter workAdapter = new WorksAdapter(this, works, listener);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvWorks.setLayoutManager(llm);
        rvWorks.setAdapter(workAdapter);

    }

    private void showDialog(String textHelp) {
        // Skips the dialog when the activity is going away, so no dialog is attached to a window
        // that is being torn down.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        // Cancelable, so back closes it. The window is then stretched to the full screen and
        // centred.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.reward_dialog_help);
        TextView textHelpText = dialog.findViewById(R.id.textHelp);
        textHelpText.setText(textHelp);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
        // A tap anywhere on the dialog's content area also dismisses it.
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


    /**
     * Sends the bonus claim for the URL-encoded hhhkey. Any successful response, whatever its
     * text, returns to MainActivity with CLEAR_TOP, and an error shows errorConnect.
     */
    private void WBonus() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = server + "?a=WBonus&plf=" + URLEncoder.encode(hhhkey);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Intent intent = new Intent(RWorkActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }, error -> {
            getToast(getResources().getString(R.string.errorConnect));
            buttonBonus.setEnabled(true);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Mhi", "one"); return headers;
            }
        };
        // With a 10000 ms timeout and 0 retries, the request is tried once and fails after ten
        // seconds without a reply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * Scans every entry and keeps the last one with a matching id, so with duplicate ids the later
     * entry wins. Returns null when nothing matched before the scan ended, or before a JSON error
     * stopped it, because the exception is swallowed.
     */
    public JSONObject findWorkById(int id){
        JSONObject valReturn = null;
        try {
        JSONArray loadedWorks = dataInit.getJSONArray("works");
            for(int index = 0; index < loadedWorks.length(); ++index) {
                JSONObject jsonObject = loadedWorks.getJSONObject(index);
                if (jsonObject.getInt("id")==id) {valReturn = jsonObject; }
            }
        } catch (JSONException e) { }
        return valReturn;

    }

    /**
     * Shows a long toast through the application context, while PWorkActivity's version uses the
     * short length.
     */
    public void getToast( String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG).show();
    }



}
