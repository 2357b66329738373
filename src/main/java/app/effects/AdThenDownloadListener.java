package app.effects;

import app.ads.AdHelper;

import advertising.AdListenerBase;

/**
 * Starts the download for one list row once the interstitial flow ends. If the ad fails, the
 * download still runs.
 */
public class AdThenDownloadListener extends AdListenerBase
{
    public final String fileName;
    public final int position;
    public final EffectDownloadAdapter adapter;

    @Override
    public void onAdDismissed()
    {
        // The ad is shown only if it has loaded. Otherwise the loading dialog stays up.
        if (AdHelper.adManager.isLoaded())
        {
            AdHelper.loadingDialog.dismiss();
            AdHelper.adManager.delegate.show();
        }
    }

    public AdThenDownloadListener(EffectDownloadAdapter adapter, int position, String fileName)
    {
        this.adapter = adapter;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void startDownload()
    {
        adapter.new FxDownloadTask(adapter.urls.get(position), fileName, position).execute();
    }

    @Override
    public void downloadAfterAdError(int errorCode)
    {
        // The loading dialog is not cancelable, so it has to be dismissed here or it stays over
        // the screen.
        AdHelper.loadingDialog.dismiss();
        adapter.new FxDownloadTask(adapter.urls.get(position), fileName, position).execute();
    }
}
