package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;

public class Vid_Anim_SaveShareActivity extends Activity {
}
