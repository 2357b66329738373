/*
 * Exit screen that loads a native ad into its frame and binds three text options to exit, rate-app
 * and choose-video listeners, each given this activity. Back needs two presses within three
 * seconds: the first shows a toast and arms exitPending, and the second opens the thank-you screen
 * and finishes this one. loadAd shows a blocking progress dialog and builds an interstitial
 * request, storing both the dialog and the ad manager in AdHelper's static fields.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import app.ads.AdHelper;
import app.ads.ChooseVideoClickListener;
import app.ads.ExitAdListener;
import app.ads.ExitButtonClickListener;
import app.ads.RateAppClickListener;

import ub.f_2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import android.app.Activity;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;

import ub.m_2;

public class Vid_Anim_ExitActivity extends Activity {

    public TextView firstOption, secondOption, thirdOption;

    /**
     * Armed by the first back press and cleared three seconds later by a posted task. It decides
     * whether back exits.
     */
    public boolean exitPending = false;

    public void loadAd() {

        AdHelper.loadingDialog = new ProgressDialog(this);
        AdHelper.loadingDialog.setMessage("LoadingAd...");
        // Not cancelable, so the user cannot dismiss the dialog while the ad loads.
        AdHelper.loadingDialog.setCancelable(false);
        AdHelper.loadingDialog.show();

        AdHelper.adManager = new m_2(this);
        AdHelper.adManager.setAdUnitId(AdHelper.interstitialAdUnitId);
        f_2.a_2 requestBuilder = new f_2.a_2();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        f_2 adRequest = new f_2(requestBuilder);

        AdHelper.adManager.a(adRequest);
        AdHelper.adManager.setAdListener(new ExitAdListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queen_exit_activity_vid_anim);

        AdHelper.loadNativeAd(this, findViewById(R.id.ad_frameL));

        firstOption = findViewById(R.id.exit_ll1_tv);

        secondOption = findViewById(R.id.exit_ll2_tv);

        thirdOption = findViewById(R.id.exit_ll3_tv);

        firstOption.setOnClickListener(new ExitButtonClickListener(this));

        secondOption.setOnClickListener(new RateAppClickListener(this));

        thirdOption.setOnClickListener(new ChooseVideoClickListener(this));

    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            startActivity(new Intent(this, Like_Ph_ThankYouActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();

            // For example, a press at 0 s shows the toast, a press at 2 s exits, and a press at 4
            // s only shows the toast again.
            new Handler().postDelayed(() -> {
                exitPending = false;
            }, 3 * 1000);

            exitPending = true;
        }
    }

}
