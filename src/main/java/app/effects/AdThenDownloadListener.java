/*
 * Callback object handed to the ad manager by EffectDownloadAdapter. It keeps the adapter, list
 * position and file name, so that G() and b(int) can each start the FxDownloadTask for that item
 * later.
 */
package app.effects;

import app.ads.AdHelper;

import ub.c_2;

public class AdThenDownloadListener extends c_2
{
    public final String fileName;
    public final int position;
    public final EffectDownloadAdapter adapter;

    @Override
    public void J()
    {
        // The loading dialog is dismissed and adManager.a.d() is called only when adManager.a()
        // returns true; otherwise this callback does nothing.
        if (AdHelper.adManager.a())
        {
            AdHelper.loadingDialog.dismiss();
            AdHelper.adManager.a.d();
        }
    }

    public AdThenDownloadListener(EffectDownloadAdapter adapter, int position, String fileName)
    {
        this.adapter = adapter;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void G()
    {
        adapter.new FxDownloadTask(adapter.urls.get(position), fileName, position).execute();
    }

    @Override
    public void b(int errorCode)
    {
        AdHelper.loadingDialog.dismiss();
        adapter.new FxDownloadTask(adapter.urls.get(position), fileName, position).execute();
    }
}
