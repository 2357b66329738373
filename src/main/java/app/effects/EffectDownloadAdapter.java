/*
 * RecyclerView adapter that shows one thumbnail per effect URL and downloads the effect into the
 * external cache when its title is tapped. A tap either starts an FxDownloadTask directly or, on
 * every third tap while online, first requests an interstitial ad whose AdThenDownloadListener
 * starts the task later. The task shows a progress dialog and streams the file. On success it
 * removes the URL from urls and refreshes the list, which also updates the empty-list view through
 * getItemCount.
 */
package app.effects;

import app.ads.AdHelper;

import com.bumptech.glide.Glide;

import ub.f_2;

import ub.m_2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_EffectStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class EffectDownloadAdapter extends RecyclerView.Adapter
{
    public Context context;
    public ArrayList<String> urls;
    /**
     * One dialog field serves every task: each onPreExecute replaces it and onPostExecute
     * dismisses it.
     */
    public ProgressDialog progressDialog;

    /**
     * Made visible by getItemCount whenever urls is empty, and hidden otherwise.
     */
    public TextView emptyView;

    public EffectDownloadAdapter(Context context, ArrayList<String> urls, TextView emptyView)
    {
        this.context = context;
        this.urls = urls;
        this.emptyView = emptyView;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public TextView titleView;

        public EffectViewHolder(View itemView)
        {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.effect_downloader_item, viewGroup, false);

        return new EffectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i)
    {
        EffectViewHolder holder = (EffectViewHolder) viewHolder;

        // Each URL is loaded by Glide directly as the row's thumbnail, with a color placeholder
        // shown until the image arrives.
        Glide.with(context)
                .load(urls.get(i))
                .centerCrop()
                .placeholder(R.color.placeholder)
                .into(holder.thumbnail);

        // The listener captures i from this bind; after a download removes an item,
        // notifyDataSetChanged rebinds the rows, so the captured indices match urls again.
        holder.titleView.setOnClickListener(view -> {
            String filename = URLUtil.guessFileName(urls.get(i), null, null);

            if(AdHelper.isNetworkAvailable(context))
            {
                // An interstitial ad is shown before every third download
                Vid_Anim_EffectStore.counter = Vid_Anim_EffectStore.counter + 1;
                // Vid_Anim_EffectStore.counter is static and counts only taps made while the
                // network is available. Taps one and two download at once, tap three shows the ad,
                // tap four downloads, and so on.
                if(Vid_Anim_EffectStore.counter % 3 == 0)
                {
                    // The loading dialog is kept in AdHelper so that AdThenDownloadListener can
                    // dismiss it when its callbacks run.
                    AdHelper.loadingDialog = new ProgressDialog(context);
                    AdHelper.loadingDialog.setMessage("LoadingAd...");
                    AdHelper.loadingDialog.setCancelable(false);
                    AdHelper.loadingDialog.show();

                    AdHelper.adManager = new m_2(context);
                    AdHelper.adManager.setAdUnitId(AdHelper.interstitialAdUnitId);
                    f_2.a_2 adReqBuilder = new f_2.a_2();
                    adReqBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
                    f_2 adRequest = new f_2(adReqBuilder);
                    AdHelper.adManager.a(adRequest);

                    // The listener keeps this adapter, the index and the file name, because the
                    // download starts from its callbacks rather than here.
                    AdThenDownloadListener listener = new AdThenDownloadListener(this, i, filename);
                    AdHelper.adManager.setAdListener(listener);
                }
                else
                {
                    new FxDownloadTask(urls.get(i), filename, i).execute();
                }
            }
            else
            {
                new FxDownloadTask(urls.get(i), filename, i).execute();
            }
        });
    }

    public class FxDownloadTask extends AsyncTask<String, String, String>
    {

        public String url;
        public String fileName;
        public int position;

        public FxDownloadTask(String url,String fileName, int position)
        {
            this.url = url;
            this.fileName = fileName;
            this.position = position;
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading FX...");
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * The varargs are ignored; url and fileName come from the constructor. Every exception is
         * caught, so the method always returns null and onPostExecute judges success by the file
         * alone.
         */
        public String doInBackground(String... voids)
        {
            int count;
            String finalUrl = url;

            publishProgress("" + 0);

            try
            {
                URL url = new URL(finalUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");

                conn.setDoOutput(true);
                conn.connect();



                // The first connection is used only to read the content length and is then closed;
                // the body is read through a second request made by url.openStream().
                int lengthOfFile = conn.getContentLength();
                conn.disconnect();

                // fileName is trimmed here, in the error path and in onPostExecute, so all three
                // refer to the same file.
                File file = new File(context.getExternalCacheDir(), fileName.trim());
                // The streams are closed on every path, a failure included.
                try (BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);
                     FileOutputStream fileOutput = new FileOutputStream(file))
                {
                    byte data[] = new byte[4096];
                    long total = 0;

                    while ((count = input.read(data)) != -1)
                    {
                        total += count;

                        // total is a long, so total * 100 does not overflow for large files; for
                        // example 2,048,000 of 4,096,000 bytes gives 50, which onProgressUpdate
                        // parses back to an int.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        fileOutput.write(data, 0, count);
                    }

                    // flushing output
                    fileOutput.flush();
                }
            }

            catch (Exception e)
            {
                // onPostExecute decides success by whether the file exists, so a failure deletes
                // the part written so far.
                Log.d("Error....",e.toString());
                new File(context.getExternalCacheDir(), fileName.trim()).delete();
            }

            return null;
        }

        public void onProgressUpdate(String... progress)
        {
            String prog = progress[0];
            // Runs on the UI thread, so it may update the dialog; the dialog's maximum of 100
            // matches the percentage published.
            progressDialog.setProgress(Integer.parseInt(prog));
        }

        @Override
        public void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();

            File file = new File(context.getExternalCacheDir(), fileName.trim());

            if(file.exists())
            {
                // ArrayList.remove(int) drops the entry at position, and notifyDataSetChanged then
                // rebinds every row and asks getItemCount again, which shows the empty view once
                // the last URL is gone.
                urls.remove(position);
                notifyDataSetChanged();
                Toast.makeText(context, "Download SuccessFully", Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(context, "Unable To Download", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount()
    {
        // The empty view is toggled here, so it is updated each time the RecyclerView asks for the
        // count after a data change.
        if(urls.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);

        return this.urls.size();
    }
}
