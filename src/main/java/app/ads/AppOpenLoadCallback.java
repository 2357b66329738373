package app.ads;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Queen_AppOpenManager;

import java.util.Date;

import vb.a_2;

public class AppOpenLoadCallback extends a_2.a_3
{
    public final Queen_AppOpenManager manager;

    public AppOpenLoadCallback(Queen_AppOpenManager manager)
    {
        this.manager = manager;
    }

    // Load failed: nothing to do.
    @Override
    public void a(ub.n_2 error)
    {
    }

    // Load succeeded: keep the ad and remember when it was loaded.
    @Override
    public void a(Object ad)
    {
        this.manager.appOpenAd = (a_2)ad;
        // The timestamp is in epoch milliseconds and is set only on success, so a failed load
        // leaves the earlier ad and time unchanged.
        this.manager.loadTime = (new Date()).getTime();
    }
}
