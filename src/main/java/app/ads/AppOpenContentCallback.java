/*
 * Content callbacks for an app-open ad that keep Queen_AppOpenManager's static isShowingAd flag in
 * step. On dismissal they also clear the manager's held ad and ask it to load a new one.
 */
package app.ads;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Queen_AppOpenManager;

import ub.a_2;

public class AppOpenContentCallback extends ub.l_2
{
    public final Queen_AppOpenManager manager;

    public AppOpenContentCallback(Queen_AppOpenManager manager)
    {
        this.manager = manager;
    }

    // Dismissed: drop the shown ad and load a new one.
    @Override
    public void a()
    {
        this.manager.appOpenAd = null;
        Queen_AppOpenManager.isShowingAd = false;
        this.manager.loadAd();
    }

    /**
     * Errors are ignored, so isShowingAd keeps its current value.
     */
    @Override
    public void a(a_2 error)
    {
    }

    // Shown on screen.
    @Override
    public void c()
    {
        Queen_AppOpenManager.isShowingAd = true;
    }
}
