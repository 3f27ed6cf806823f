/*
 * Runs the app's main activity. It holds startup behind a stored privacy agreement and a
 * notification-permission prompt, then loads the account state from a server and switches among
 * the loading, sign-in, main, update, migrate and removed-account layouts. Control goes onCreate →
 * initStart → balancer → SplashScreen → initialization, and every later request (claim, sign-in
 * token, migration) builds its URL on the server field that balancer sets. One decoded JSON object
 * drives both the layouts and two countdowns, each run on its own single-thread scheduled executor
 * that posts its display updates back through runOnUiThread. The works list in arrayWorks is
 * shared between the UI thread and the work countdown and is swapped under the activity's own
 * monitor.
 */
package ru.obvavan.crane;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.obvavan.crane.databinding.ActivityMainBinding;
import ru.obvavan.crane.notification.NotificationReceiver;
import ru.obvavan.crane.utils.JsonUtil;

public class MainActivity extends AppCompatActivity {

    /**
     * Zero retries means each Volley request is tried exactly once and gives up after the
     * DEFAULT_TIMEOUT_MS timeout of 10 seconds, so no backoff multiplier ever applies.
     */
    public static final int DEFAULT_MAX_RETRIES = 0;
    public static final int DEFAULT_TIMEOUT_MS = 10000;
    private CircularProgressBar circularProgressBar;
    private Button reconBtn;
    private LinearLayout noAccountScreen;
    private Timer timer_main;
    private LinearLayout loadingScreen;
    private LinearLayout updateScreen;
    private LinearLayout migrateScreen;
    private LinearLayout mainScreen;
    private LinearLayout panelStat;
    private ConstraintLayout panelStat2, panelTimerC, panelRefferalsC;
    private TextView newId, oldId, migrateText;
    private TextView textBalanceToRub;
    public Context context;
    private String packageName = "ru.obvavan.crane";
    /**
     * Sent as the v query parameter of the account request in initialization.
     */
    private String version = "1182";
    private Button button3, button4;
    /**
     * Replaced under the activity's monitor by initialization and by each updateTW tick; onClaim
     * forwards its current JSON text to RWorkActivity, including the timers counted down since the
     * load.
     */
    JSONArray arrayWorks = new JSONArray();
    /**
     * Name of the private SharedPreferences file that holds the isAgree and isNotification flags
     * and is read for the server URL and the spCrd value.
     */
    final String CM_SETTINGS = "cm_settings";
    private ImageView imageTimer, imageReload;
    private AVLoadingIndicatorView pbAv,claimAv;
    private TextView textLoading, textMoney, textTimer, textReferrals, textWarn, refTextMain;
    /**
     * Server-controlled switch, overwritten on each successful load; while it is false,
     * setNotification schedules nothing. It starts true.
     */
    private boolean notif = true;
    private Button btnClaim;
    SharedPreferences sp;
    private String timer1;
    private String timer2;
    /**
     * Executors of the work countdown (Timer_work) and of the claim countdown (Timer_main). Each
     * start shuts down the previous executor of the same kind, and onDestroy shuts down both.
     */
    private ScheduledExecutorService timerExecutor;
    private ScheduledExecutorService timerExecutorMain;
    private String pkg_1;
    private String rtext_1;
    private String server;
    private String migrateUID;
    private boolean mode_ad, a_sio, easy_mode;
    private String qiwi;
    private String supportText;
    private String referrals_code;
    private String referrals_count;
    private String referrals_money;
    private boolean referrals_stat;
    private LinearLayout authScreen;
    private SignInButton sign_in_button;
    private Button btnGuest;
    private GoogleSignInClient mGoogleSignInClient;
    private static final int RC_SIGN_IN = 50;
    /**
     * Serves both as the intent extra key carrying the notification title and as the tag of the
     * notification posted by sendNotification.
     */
    private static final String NOTIFICATION_MESSAGE_TAG = "message from notification";
    private static final String TAG = "MainActivity";
    private String countryCode = "";
    private ActivityMainBinding binding;
    public TextView textDelRef;
    /**
     * Last decoded account object from initialization. Its JSON text is forwarded to
     * RWorkActivity, SettingsActivity and SupportActivity, so those calls need one completed load
     * first.
     */
    private JSONObject dataInit;
    private PendingIntent mPendingIntent;
    static final int RQS_TIME = 1;

    /**
     * Builds the intent that reopens this activity from a notification; sendNotification also
     * reads the greeting extra back and uses it as the notification title.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        intent.putExtra(NOTIFICATION_MESSAGE_TAG, "Hi ☕");

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Locks portrait orientation; a rotation would otherwise recreate the activity and run
        // onCreate, and with it the whole startup chain, again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Pads main_money by the system bar insets and returns the insets unchanged, so the
        // descendant views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_money),
                (v, windowInsets) -> {
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Apply the insets paddings to the view.
                    v.setPadding(insets.left, insets.top, insets.right, insets.bottom);

                    // Return CONSUMED if you don't want want the window insets to keep passing
                    // down to descendant views.
                    return windowInsets;
                });

        // Application context, later used to open the preferences and to read ANDROID_ID in
        // getHKey and getKey.
        context = this.getApplicationContext();
        imageReload = binding.imageReload;
        textTimer = binding.textTimer;
        textMoney = binding.textMoney;
        textReferrals = binding.textReferrals;
        textWarn = binding.textWarn;
        textBalanceToRub = binding.textBalanceToRub;
        refTextMain = binding.refTextMain;
        newId = binding.newId;
        oldId = binding.oldId;
        migrateText = binding.migrateText;
        btnClaim = binding.btnClaim;
        pbAv = binding.pbAv;
        claimAv = binding.claimAv;
        textLoading = binding.textLoading;
        mainScreen = binding.mainScreen;
        loadingScreen = binding.loadingScreen;
        updateScreen = binding.updateScreen;
        migrateScreen = binding.migrateScreen;
        panelStat = binding.panelBalance;
        panelStat2 = binding.panelStat2;
        panelTimerC = binding.panelTimerC;
        panelRefferalsC = binding.panelRefferalsC;
        button3 = binding.button3;
        button4 = binding.button4;
        circularProgressBar = binding.circularProgressBarTimer;
        reconBtn = binding.reconBtn;
        noAccountScreen = binding.noAccountScreen;
        textDelRef = binding.textDelRef;
        sign_in_button = binding.signInButton;
        sign_in_button.setSize(SignInButton.SIZE_STANDARD);
        authScreen = binding.authScreen;
        btnGuest = binding.btnGuest;

        // Only the loading layout is visible until initialization answers and picks the next
        // layout.
        updateScreen.setVisibility(View.GONE);
        mainScreen.setVisibility(View.GONE);
        loadingScreen.setVisibility(View.VISIBLE);
        migrateScreen.setVisibility(View.GONE);

        // Country code of the default locale, sent as lc; if reading it throws, XX is sent
        // instead.
        try{
                countryCode = Locale.getDefault().getCountry();
        }catch (Exception e){
            countryCode = "XX";
        }

        try{
            // Sign-in client asking for an ID token plus email and profile; the token is later
            // sent to the server by gauthResp. If building throws, mGoogleSignInClient stays null.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .requestProfile()
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        }catch (Exception e){

        }

        sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The sign-in result comes back through onActivityResult under the RC_SIGN_IN
                // request code.
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });


        sp = context.getSharedPreferences(CM_SETTINGS, Context.MODE_PRIVATE);

        // On first launch, startup waits for this dialog: only the positive button stores isAgree
        // and continues with initStart, while declining ends the task and the whole process.
        boolean checkAgr = sp.getBoolean("isAgree",false);
        if(!checkAgr){
            CustomDialog.AgreeListener agreeListener = new CustomDialog.AgreeListener() {
                @Override
                public void agreeEntered() {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("isAgree",true);
                    // commit writes synchronously, so the flag is already on disk before initStart
                    // continues the startup.
                    editor.commit();
                    initStart();
                }

                @Override
                public void cancelEntered() {
                    finishAndRemoveTask();
                    System.exit(0);
                }
            };

            String policyLink = "file:///android_asset/index.html";
            String lNo = "No, thanks";
            String lYes = "Yes, I agree";

            // The dialog is neither cancelable nor dismissed by an outside tap, so one of its two
            // buttons must decide; its width is set to the full screen width in pixels.
            CustomDialog dialog = new CustomDialog(MainActivity.this, agreeListener,"Data use and Privacy Policy", policyLink, lNo, lYes);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            int dialogWidth = getScreenWidth(MainActivity.this);
            dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();
        }
        else{
            initStart();
        }

        // Starts the progress ring full; both countdowns reset it to 0 when they begin.
        circularProgressBar.setProgress(100);
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A grant posts a one-off notification through sendNotification;
     * a refusal does nothing.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    sendNotification(this);
                }
            });


    /**
     * Shows server-provided text in a full-screen dialog without a title. Back closes it, and a
     * tap anywhere on its content area dismisses it as well.
     */
    private void showDialog(String text) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.reward_dialog_help);

        TextView textHelp = dialog.findViewById(R.id.textHelp);
        textHelp.setText(text);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();

        View view = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        if(view!=null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Asks for notification permission at most until isNotification is stored, and continues to
     * balancer on every path, whatever the user chooses. The prompt is skipped when the flag was
     * stored before or the permission is already granted. When the system asks for a rationale, a
     * custom dialog explains first; otherwise the system request launches directly. The flag is
     * only stored when the rationale dialog is accepted.
     */
    public void initStart(){
        boolean checkNotification = sp.getBoolean("isNotification",false);
        if(!checkNotification){
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    CustomDialog.AgreeListener agreeListener = new CustomDialog.AgreeListener() {
                        @Override
                        public void agreeEntered() {
                            requestPermissionLauncher.launch(
                                    android.Manifest.permission.POST_NOTIFICATIONS);

                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("isNotification",true);
                            editor.commit();
                            // balancer runs right away without waiting for the permission answer;
                            // the launcher callback handles a grant separately.
                            balancer();
                        }

                        @Override
                        public void cancelEntered() {
                            balancer();
                        }
                    };

                    String policyLink = "file:///android_asset/notification.html";
                    String lNo = "Don't allow";
                    String lYes = "Allow";

                    CustomDialog dialog = new CustomDialog(MainActivity.this, agreeListener,"Get notified!", policyLink, lNo, lYes);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    int dialogWidth = getScreenWidth(MainActivity.this);
                    dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.show();
                } else {
                    requestPermissionLauncher.launch(
                            android.Manifest.permission.POST_NOTIFICATIONS);
                    balancer();
                }
            } else {
                balancer();
            }
        }
        else{
            balancer();
        }
    }

    /**
     * Recreating the activity reruns onCreate, so the agreement check and the whole loading chain
     * start over from the beginning.
     */
    public void onRecon(View view) {
        reconBtn.setVisibility(View.GONE);
        recreate();
    }

    /**
     * Skips Google sign-in and shows the main layout, whose fields initialization has already
     * filled.
     */
    public void onGuestAuth(View view) {
        authScreen.setVisibility(View.GONE);
        noAccountScreen.setVisibility(View.GONE);
        mainScreen.setVisibility(View.VISIBLE);
        loadingScreen.setVisibility(View.GONE);
    }

    /**
     * Sends the ID token to the server with action caci and the URL-encoded gU value of the device
     * key. A reply of 1 reloads the account through initialization, any other number is ignored, a
     * reply that is not a number appears as a toast, and network errors are dropped. The reply is
     * parsed without trimming, so "1" followed by a newline shows as a toast.
     */
    public void gauthResp(String gtkey) {
        claimAv.setVisibility(View.GONE);
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = server + "?a=caci&plf=" + URLEncoder.encode(gU(getHKey())) + "&tk=" + gtkey;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(Integer.parseInt(response)==1){
                                initialization();
                            }

                        } catch (Exception e) {
                            getToast(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerData = new HashMap<String, String>();
                headerData.put("Mhi", "one");
                return headerData;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code is only handed to super.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException for a failed or cancelled sign-in, which shows an error toast;
     * on success the account's ID token is passed to gauthResp.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();

            gauthResp(idToken);

        } catch (ApiException e) {
            getToast("Ошибка при попытке войти.");
        }
    }

    /**
     * Reads the default display's size and returns its width in pixels, used to stretch the custom
     * dialogs across the screen.
     */
    private static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    public native String gU(String str);

    public native String gT(String str);

    /**
     * Schedules a NotificationReceiver broadcast tm seconds from now, waking the device and firing
     * even in idle mode. Every call uses request code 0 and the same intent, so cancel removes the
     * earlier alarm and only the latest call stays scheduled: timer1 = 120 followed by timer2 =
     * 300 leaves a single alarm at now + 300 s. Nothing happens while notif is false, and any
     * exception is swallowed.
     */
    public void setNotification(int tm) {
        try {
            if (notif) {
                Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
                PendingIntent pendingIntent;
                // From Android 12 a PendingIntent has to declare its mutability; older versions
                // get a one-shot immutable one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                }

                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                am.cancel(pendingIntent);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                c.add(Calendar.SECOND, tm);
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts initialization with a 300 ms delay on the calling thread's looper; balancer calls it
     * from the main thread, so the request and its UI work start there.
     */
    public void SplashScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initialization();
            }
        }, 300);
    }

    /**
     * Has to run before any request: it sets server, the base URL to which every request appends
     * its query, from the stored server value or the built-in default.
     */
    private void balancer() {
        server = sp.getString("server", "https://api.example/api/crane/ver.1.1.7.6/");
        SplashScreen();
    }

    /**
     * Reads a uid extra from the launching intent and asks the server to migrate from it when it
     * is present and not empty. Without extras, getString throws inside the try, and the exception
     * is ignored.
     */
    private void migrate() {
        try {
            Bundle extras = getIntent().getExtras();
            migrateUID = extras.getString("uid");
            if (migrateUID != null && !"".equals(migrateUID)) {
                reqMigrate(migrateUID);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Asks the server to link the old uid to this device's key, sent here as the raw md5 form
     * rather than through gU. When the first element of the returned array has active true, the
     * migrate layout replaces the main one and shows both ids; parse and network errors leave the
     * screen as it is.
     */
    private void reqMigrate(String migrateUID) {
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest
                (Request.Method.GET, server + "?a=migrate&uid=" + getHKey() + "&old_uid="
                        + migrateUID, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        JSONObject jsonObj = null;

                        try {
                            jsonObj = response.getJSONObject(0);
                            if (jsonObj.getBoolean("active")) {
                                migrateScreen.setVisibility(View.VISIBLE);
                                mainScreen.setVisibility(View.GONE);

                                oldId.setText(jsonObj.getString("u_old"));
                                newId.setText(jsonObj.getString("u_new"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headerData = new HashMap<String, String>();
                headerData.put("Mhi", "one");
                return headerData;
            }
        };
        mRequestQueue.add(jsonArrayRequest);
    }

    /**
     * Closes the migration notice and returns to the main layout.
     */
    public void onMigrate(View view) {
        migrateScreen.setVisibility(View.GONE);
        mainScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the panel and button backgrounds for the seasonal drawables when the server sets newE;
     * any failure keeps the default look.
     */
    public void setNewYearLook() {
        try {
            panelStat2.setBackground(getResources().getDrawable(R.drawable.bg_ne));
            panelTimerC.setBackground(getResources().getDrawable(R.drawable.bg_ne));
            panelRefferalsC.setBackground(getResources().getDrawable(R.drawable.bg_ne));
            btnClaim.setBackground(getResources().getDrawable(R.drawable.bg_ne_btn));

            button3.setBackground(getResources().getDrawable(R.drawable.bg_ne_btn));
            button4.setBackground(getResources().getDrawable(R.drawable.bg_ne_btn));
        } catch (Exception e) {

        }
    }

    public void setNewYearReloadIcon() {
        imageReload.setImageResource(R.drawable.reload_ny);
    }

    /**
     * Copies the referral code from the last load; before any successful load, referrals_code is
     * still null.
     */
    public void onRefCopy(View view) {
        copyToBuff(referrals_code);
        String txtRef = getResources().getString(R.string.refCodeCopyText);
        getToast(txtRef);
    }

    /**
     * Implemented in native-lib; its result is mixed into the device key in getHKey.
     */
    public native String pointer();

    public void getToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void copyToBuff(String code) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Реферальный код", code);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Loads the whole account state in one GET and applies it to the screen. The query carries the
     * encoded device key, the country, the version and the stored spCrd value (0;0 by default),
     * and the Mhi header carries the raw ANDROID_ID. The reply passes through gT before JsonUtil
     * parses it. Any JSONException or IllegalArgumentException while applying it, including a
     * NumberFormatException from a numeric field, shows the data error text with a reconnect
     * button.
     */
    public void initialization() {
        RequestQueue queue = Volley.newRequestQueue(this);

        String url = server + "?a=idf&plf=" + URLEncoder.encode(gU(getHKey()))+"&lc="
                +countryCode+"&v="+version+"&kGenVector="+sp.getString("spCrd","0;0");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObject = JsonUtil.decodeJson(gT(response));
                            dataInit = jObject;
                            // A removed account only gets its referral code shown on the
                            // no-account layout; no other field is read.
                            if (jObject.getBoolean("is_removed")) {
                                textDelRef.setText("#" + jObject.getString("referrals_code"));

                                noAccountScreen.setVisibility(View.VISIBLE);
                                mainScreen.setVisibility(View.GONE);
                                loadingScreen.setVisibility(View.GONE);
                                authScreen.setVisibility(View.GONE);
                            } else {
                                // gauth shows the sign-in layout, yet the fields below are still
                                // filled, so onGuestAuth can reveal a ready main layout.
                                if (jObject.getBoolean("gauth")) {

                                    if (jObject.getBoolean("gauth_guest")) {
                                        btnGuest.setVisibility(View.VISIBLE);
                                    } else {
                                        btnGuest.setVisibility(View.GONE);
                                    }

                                    authScreen.setVisibility(View.VISIBLE);
                                    noAccountScreen.setVisibility(View.GONE);
                                    mainScreen.setVisibility(View.GONE);
                                    loadingScreen.setVisibility(View.GONE);
                                } else {
                                    mainScreen.setVisibility(View.VISIBLE);
                                    loadingScreen.setVisibility(View.GONE);
                                    authScreen.setVisibility(View.GONE);
                                }

                                notif = jObject.getBoolean("notif");
                                textWarn.setText(jObject.getString("textWarn"));
                                textMoney.setText(jObject.getString("money"));

                                if (jObject.getBoolean("rubinfo")) {
                                    // money is counted in hundredths: "250" is shown as 2.5 RUB. A
                                    // non-numeric value throws NumberFormatException and ends in
                                    // the error layout.
                                    textBalanceToRub.setText((Double.valueOf(jObject.getString("money")) / 100) + " RUB");
                                } else {
                                    textBalanceToRub.setText("");
                                }

                                textReferrals.setText(jObject.getString("referrals_count"));
                                mode_ad = jObject.getBoolean("mode_ad");
                                a_sio = jObject.getBoolean("a_sio");
                                easy_mode = jObject.getBoolean("easy_mode");

                                qiwi = jObject.getString("qiwi");
                                referrals_count = jObject.getString("referrals_count");
                                referrals_stat = jObject.getBoolean("referrals_stat");
                                referrals_code = jObject.getString("referrals_code");
                                refTextMain.setText(referrals_code);
                                referrals_money = jObject.getString("referrals_money");
                                supportText = jObject.getString("supportText");

                                // With mode_ad, claiming waits for the last_startio countdown;
                                // without it, claiming is open at once and the works list with its
                                // own timers drives the countdown instead.
                                if (mode_ad) {
                                    // This parseInt sits outside the inner try, so a non-numeric
                                    // last_startio falls through to the outer catch and the error
                                    // layout.
                                    Timer_main(Integer.parseInt(jObject.getString("last_startio")));
                                    try {
                                        // Alarms shorter than 10 seconds are not scheduled.
                                        if (Integer.parseInt(jObject.getString("last_startio")) >= 10) {
                                            setNotification(Integer.parseInt(jObject.getString("last_startio")));
                                        }
                                    } catch (Exception e) {

                                    }
                                } else {
                                    if (timerExecutorMain != null) {
                                        timerExecutorMain.shutdownNow();
                                        timerExecutorMain = null;
                                    }
                                    btnClaim.setClickable(true);
                                    String txtTimer = getResources().getString(R.string.statTimerW);
                                    textTimer.setText(txtTimer);

                                    // Swapped under the same monitor that updateTW holds.
                                    synchronized (MainActivity.this) {
                                        arrayWorks = dataInit.getJSONArray("works");
                                    }
                                    try {
                                        if (Integer.parseInt(jObject.getString("timer1")) >= 10) {
                                            Timer_work(Integer.parseInt(jObject.getString("timer1")));
                                        }
                                    } catch (Exception e) {

                                    }

                                    // When both timers are at least 10, this second Timer_work
                                    // call shuts down the first, so the timer2 countdown is the
                                    // one shown.
                                    try {
                                        if (Integer.parseInt(jObject.getString("timer2")) >= 10) {
                                            Timer_work(Integer.parseInt(jObject.getString("timer2")));
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                                timer1 = jObject.getString("timer1");
                                timer2 = jObject.getString("timer2");

                                // Each call replaces the previous alarm, so the last qualifying
                                // value in the order last_startio, timer1, timer2 wins: timer1 =
                                // 60 with timer2 = 5 leaves the timer1 alarm.
                                try {
                                    if (Integer.parseInt(jObject.getString("timer1")) >= 10) {
                                        setNotification(Integer.parseInt(jObject.getString("timer1")));
                                    }
                                } catch (Exception e) {

                                }

                                try {
                                    if (Integer.parseInt(jObject.getString("timer2")) >= 10) {
                                        setNotification(Integer.parseInt(jObject.getString("timer2")));
                                    }
                                } catch (Exception e) {

                                }
                                try {
                                    // Only when all three counters are exactly 0 is the
                                    // timer_notif_re reminder scheduled, and that one has no
                                    // 10-second floor.
                                    if (Integer.parseInt(jObject.getString("last_startio")) == 0 && Integer.parseInt(jObject.getString("timer1")) == 0 && Integer.parseInt(jObject.getString("timer2")) == 0) {
                                        setNotification(jObject.getInt("timer_notif_re"));
                                    }
                                } catch (Exception e) {

                                }


                                migrateText.setText(jObject.getString("migrateText"));

                                // A forced update hides every other layout; otherwise a pending
                                // migration from the launch intent is checked.
                                if (jObject.getBoolean("update_f")) {
                                    updateScreen.setVisibility(View.VISIBLE);
                                    authScreen.setVisibility(View.GONE);
                                    mainScreen.setVisibility(View.GONE);
                                    loadingScreen.setVisibility(View.GONE);
                                    migrateScreen.setVisibility(View.GONE);
                                } else {
                                    migrateScreen.setVisibility(View.GONE);
                                    migrate();
                                }
                                // newE, newE4 and new_message share one try, so a missing or
                                // malformed newE also skips the other two.
                                try {
                                    if (jObject.getBoolean("newE")) {
                                        setNewYearLook();
                                    }
                                    if (jObject.getBoolean("newE4")) {
                                        setNewYearReloadIcon();
                                    }

                                    if(jObject.getBoolean("new_message")){
                                        showDialog(jObject.getString("t_message"));
                                    }
                                } catch (Exception e) {

                                }

                                // Re-enables the reload icon that onReload disabled; after a
                                // failed load it stays disabled, and reconBtn is the way back.
                                imageReload.setClickable(true);

                            }
                        } catch (JSONException | IllegalArgumentException e) {
                            mainScreen.setVisibility(View.GONE);
                            loadingScreen.setVisibility(View.VISIBLE);
                            pbAv.setVisibility(View.GONE);
                            reconBtn.setVisibility(View.VISIBLE);
                            String txtErr = getResources().getString(R.string.errorGetData);
                            textLoading.setText(txtErr);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mainScreen.setVisibility(View.GONE);
                loadingScreen.setVisibility(View.VISIBLE);
                pbAv.setVisibility(View.GONE);
                reconBtn.setVisibility(View.VISIBLE);
                String txtConn = getResources().getString(R.string.errorConnect);
                textLoading.setText(txtConn);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerData = new HashMap<String, String>();
                // This request sends the raw ANDROID_ID in the header, while the claim, sign-in
                // and migrate requests send a fixed value.
                headerData.put("Mhi", getKey());
                return headerData;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * Locks the claim button and sends the claim; both values of a_sio lead to claimMoney.
     */
    public void adsCheck() {
        btnClaim.setClickable(false);
        if (a_sio) {
            claimMoney();
        } else {
            claimMoney();
        }
    }

    /**
     * The claim button stays unclickable until the response or an error arrives. A response of "1"
     * triggers a full reload of the account, and a non-numeric one is shown as a toast.
     */
    public void claimMoney() {
        claimAv.setVisibility(View.GONE);
        RequestQueue queue = Volley.newRequestQueue(this);
        // plf is the URL-encoded gU value of the device key, in the same form that initialization
        // sends.
        String url = server + "?a=claim&plf=" + URLEncoder.encode(gU(getHKey()));
        btnClaim.setClickable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        btnClaim.setClickable(true);
                        try {
                            // The reply is trimmed first, so "1" followed by a newline still
                            // counts as success.
                            if(Integer.parseInt(response.trim())==1){
                                initialization();
                            }
                        } catch (NumberFormatException e) {
                            getToast(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnClaim.setClickable(true);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerData = new HashMap<String, String>();
                headerData.put("Mhi", "one");
                return headerData;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DEFAULT_TIMEOUT_MS,
                DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * Locks the reload icon until a successful initialization re-enables it, starts the reload,
     * and spins the icon to 270 degrees in 1 s and back to 0 in 2 s.
     */
    public void onReload(View view) {
        imageReload.setClickable(false);
        initialization();

        ObjectAnimator turn = ObjectAnimator.ofFloat(view, "rotation", 0f, 270f);
        turn.setDuration(1000);
        ObjectAnimator turnBack = ObjectAnimator.ofFloat(view, "rotation", 270f, 0);
        turnBack.setDuration(2000);
        final AnimatorSet turnAndBack = new AnimatorSet();
        turnAndBack.play(turnBack).after(turn);
        turnAndBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        turnAndBack.start();
    }

    @SuppressLint("HardwareIds")
    private String getHKey() {
        return md5(md5(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)) + pointer());
    }

    /**
     * Hashes the bytes of str in the platform default charset and writes each byte as two
     * lowercase hex digits, so 0x0A gives 0a and -1 (0xFF after masking) gives ff. Returns an
     * empty string if MD5 is unavailable; a null input throws NullPointerException.
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] hash = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(b & 0xFF);
                // pad each byte to two hex digits
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    private String getKey() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Counts timer seconds down for the claim and keeps the claim button unclickable until zero,
     * replacing any running claim countdown. Ticks start with no delay, so the first one already
     * shows 599 seconds (09:59) for a timer of 600.
     */
    public void Timer_main(int timer) {
        btnClaim.setClickable(false);
        circularProgressBar.setProgress(0);

        if (timerExecutorMain != null) {
            timerExecutorMain.shutdownNow();
            timerExecutorMain = null;
        }

        IntObj countdown = new IntObj();
        countdown.left = timer;

        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        timerExecutorMain = executor;
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                countdown.left -= 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Splits the count into whole minutes and the remainder: 125 s gives 2 and
                        // 5, displayed as 02:05.
                        countdown.minutes = countdown.left / 60;
                        countdown.secs = countdown.left - countdown.minutes * 60;

                        if (countdown.left <= 0) {
                            String txttimer = getResources().getString(R.string.statTimer00);
                            textTimer.setText(txttimer);
                            circularProgressBar.setProgressWithAnimation(100f, 1000L);
                            btnClaim.setClickable(true);

                        } else {
                            try {
                                // Fills the ring against a 15-minute scale in integer math: 450 s
                                // left gives 100 - 450*100/900 = 50 percent.
                                circularProgressBar.setProgressWithAnimation(100 - (countdown.left * 100 / (15 * 60)), 1000L);
                            } catch (Exception e) {

                            }
                            textTimer.setText(parseTime(countdown.minutes, countdown.secs));
                        }

                    }
                });
                // The executor stops itself once the count reaches zero, so the zero-state text
                // and the full progress ring are the last values shown. It stops its own executor,
                // as timerExecutorMain may hold a newer countdown, or null, by now.
                if (countdown.left <= 0) {
                    executor.shutdownNow();
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Mutable holder that lets the anonymous runnables change the count; the executor thread
     * decrements left, and the UI thread derives minutes and secs from it.
     */
    public class IntObj {
        public int left = 0;
        public int minutes = 0;
        public int secs = 0;
    }

    /**
     * Builds a copy of arrayWorks in which every "timer" whose entry has timerStat true drops by
     * one, stopping at 0. All other keys are copied unchanged. If any JSONException occurs, the
     * previous array is kept. This runs on the executor thread, under the same lock as the reload
     * that replaces arrayWorks, so a tick never writes back a copy of a list replaced meanwhile.
     */
    public synchronized void updateTW() {
        try {
            JSONObject work;
            Iterator<String> iterator;
            String key;
            JSONArray updatedWorks = new JSONArray();
            for (int i = 0; i < arrayWorks.length(); i++) {
                work = arrayWorks.getJSONObject(i);
                iterator = work.keys();
                JSONObject updatedWork = new JSONObject();
                while (iterator.hasNext()) {
                    key = iterator.next();
                    // A timer of 1 becomes 0 and a timer of 0 stays 0. getBoolean throws when
                    // timerStat is missing, which ends the whole pass.
                    if (key.equals("timer") && work.getBoolean("timerStat")) {
                        if (work.getInt("timer") >= 1) {
                            updatedWork.put(key, work.getInt("timer") - 1);
                        } else {
                            updatedWork.put(key, work.get(key));
                        }
                    } else {
                        updatedWork.put(key, work.get(key));
                    }
                }
                updatedWorks.put(updatedWork);
            }

            arrayWorks = updatedWorks;

        } catch (JSONException e) {
        }
    }

    /**
     * Stops both countdowns so no more ticks post UI work for this instance; an alarm already
     * scheduled still fires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
        }
        if (timerExecutorMain != null) {
            timerExecutorMain.shutdownNow();
        }
    }

    /**
     * Same countdown as Timer_main, except that it leaves the claim button alone and calls
     * updateTW on every tick, so each running work timer drops one second in step with the
     * display.
     */
    public void Timer_work(int timer) {
        circularProgressBar.setProgress(0);
        if (timerExecutor != null) {
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }

        IntObj countdown = new IntObj();
        countdown.left = timer;

        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        timerExecutor = executor;
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                countdown.left -= 1;
                // Runs on the executor thread, before the display update is posted to the UI
                // thread.
                updateTW();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown.minutes = countdown.left / 60;
                        countdown.secs = countdown.left - countdown.minutes * 60;

                        if (countdown.left <= 0) {
                            String txttimer = getResources().getString(R.string.statTimer00);
                            textTimer.setText(txttimer);
                            circularProgressBar.setProgressWithAnimation(100f, 1000L);
                        } else {
                            try {
                                circularProgressBar.setProgressWithAnimation(100 - (countdown.left * 100 / (15 * 60)), 1000L);
                            } catch (Exception e) {

                            }
                            textTimer.setText(parseTime(countdown.minutes, countdown.secs));
                        }

                    }
                });
                if (countdown.left <= 0) {
                    executor.shutdownNow();
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Opens the app's store page through the market scheme, and falls back to the store's web page
     * when no app handles that scheme.
     */
    public void onUpdateClick(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Pads minutes and seconds to two digits under the statTimerEnd label: 5 and 7 give 05:07,
     * while 125 minutes stays 125.
     */
    public String parseTime(int minutes, int secs) {
        String string_m, string_s;
        if (minutes < 10) {
            string_m = "0" + String.valueOf(minutes);
        } else {
            string_m = String.valueOf(minutes);
        }
        if (secs < 10) {
            string_s = "0" + String.valueOf(secs);
        } else {
            string_s = String.valueOf(secs);
        }
        String txtend = getResources().getString(R.string.statTimerEnd);
        return txtend + ": \n" + string_m + ":" + string_s;

    }

    /**
     * With mode_ad, the claim goes straight to the server. Otherwise the work screen opens: in
     * easy_mode the app of pkg_1 is launched with the device key and rtext_1, and any failure
     * there, such as no launch intent for it, opens RWorkActivity instead, as happens without
     * easy_mode.
     */
    public void onClaim(View view) {
        claimAv.setVisibility(View.VISIBLE);
        if (mode_ad) {
            adsCheck();

        } else {
            claimAv.setVisibility(View.GONE);
            if (easy_mode) {
                Intent launchIntent = null;
                try {
                    launchIntent = getPackageManager().getLaunchIntentForPackage(pkg_1);
                    launchIntent.putExtra("uid", getHKey());
                    launchIntent.putExtra("info_m", rtext_1);
                    startActivity(launchIntent);
                } catch (Exception e) {
                    // RWorkActivity gets the device key in both forms, the server URL, the last
                    // account object and the current works list with its counted-down timers.
                    Intent intent = new Intent(this, RWorkActivity.class);
                    intent.putExtra("hhhkey", gU(getHKey()));
                    intent.putExtra("hkey", getHKey());
                    intent.putExtra("server", server);
                    intent.putExtra("dataInit", dataInit.toString());
                    intent.putExtra("arrayWorks", arrayWorks.toString());
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, RWorkActivity.class);
                intent.putExtra("hhhkey", gU(getHKey()));
                intent.putExtra("hkey", getHKey());
                intent.putExtra("server", server);
                intent.putExtra("dataInit", dataInit.toString());
                intent.putExtra("arrayWorks", arrayWorks.toString());
                startActivity(intent);
            }
        }
    }

    /**
     * Passes the encoded device key, the server and the qiwi and referral fields of the last load;
     * dataInit must already be set, or toString throws.
     */
    public void onSettings(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra("hkey", gU(getHKey()));
        intent.putExtra("server", server);
        intent.putExtra("qiwi", qiwi);
        intent.putExtra("referrals_stat", referrals_stat);
        intent.putExtra("referrals_code", referrals_code);
        intent.putExtra("referrals_count", referrals_count);
        intent.putExtra("referrals_money", referrals_money);
        intent.putExtra("dataInit", dataInit.toString());

        startActivity(intent);
    }

    /**
     * Passes the encoded device key, the server, the support text and the last account object to
     * SupportActivity.
     */
    public void onHelp(View view) {
        Intent intent = new Intent(this, SupportActivity.class);
        intent.putExtra("hkey", gU(getHKey()));
        intent.putExtra("server", server);
        intent.putExtra("supportText", supportText);
        intent.putExtra("dataInit", dataInit.toString());
        startActivity(intent);
    }

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs once when the class initializes, so the library is loaded before any instance can
        // call gU, gT or pointer.
        System.loadLibrary("native-lib");
    }

    @SuppressLint("MissingPermission")
    private void sendNotification(Context context) {
        NotificationReceiver.createChannel(context);
        Intent intent = newIntent(context);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationReceiver.CHANNEL_ID)
                .setSmallIcon(R.drawable.money)
                .setContentTitle(intent.getStringExtra(NOTIFICATION_MESSAGE_TAG))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Tagged, so the reminders of NotificationReceiver do not replace it.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_MESSAGE_TAG, 0, builder.build());
    }
}
