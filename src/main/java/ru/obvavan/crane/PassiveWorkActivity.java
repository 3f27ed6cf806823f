/*
 * Replaces the layout that PWorkActivity would show with the passive-work layout, inside the
 * showWork step. The root is padded by the system-bar insets. The four texts come from the extras
 * text1 to text4. The two action buttons are relabelled when timerStat is false. The URL from the
 * youtube extra is loaded into a WebView with JavaScript enabled.
 */
package ru.obvavan.crane;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ru.obvavan.crane.databinding.ActivityPassiveWorkBinding;

/**
 * A passive work: the same texts and actions as PWorkActivity (store page, start and report),
 * with the work's video from the extra "youtube" in a WebView instead of the two images.
 */
public class PassiveWorkActivity extends PWorkActivity {

    @Override
    protected void showWork() {
        // The binding is inflated and set as content here, so the ids used below (it1 to it4,
        // button6, button7, button9, webView) belong to this layout.
        ActivityPassiveWorkBinding binding = ActivityPassiveWorkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainPw, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Pads the root by the status and navigation bars so the content is not drawn
                // under them. The insets are returned unconsumed, so child views still receive
                // them.
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        });
        // The intent must carry extras: getExtras() returns null when there are none, and it is
        // called once for each field.
        binding.it1.setText(getIntent().getExtras().getString("text1")); binding.it2.setText(getIntent().getExtras().getString("text2")); binding.it3.setText(getIntent().getExtras().getString("text3")); binding.it4.setText(getIntent().getExtras().getString("text4"));
        // When timerStat is false, button6 and button7 take the workRGo and workRSend labels.
        // Otherwise they keep the labels from the layout.
        if(!getIntent().getExtras().getBoolean("timerStat")){
            binding.button6.setText(getResources().getString(R.string.workRGo)); binding.button7.setText(getResources().getString(R.string.workRSend));
        }
        binding.button9.setOnClickListener(v -> onBackPressed());
        // JavaScript is switched on before loadUrl, so the page loaded from the youtube extra can
        // run its scripts.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(getIntent().getExtras().getString("youtube"));
    }
}
