/*
 * Thank-you screen that closes itself, and every activity below it in the same task, 2.5 seconds
 * after it is created.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import android.os.Bundle;
import android.os.Handler;

import android.app.Activity;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;

public class Like_Ph_ThankYouActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queen_exit_activity_like);
        new Handler().postDelayed(() -> {
            finish();
            finishAffinity();
        }, 2500);
    }

    /**
     * Back is swallowed, so the screen stays until the timed close runs.
     */
    @Override
    public void onBackPressed() {
    }
}
