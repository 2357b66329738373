/*
 * Fragment that lists the effect URLs still to be downloaded. onCreateView gathers the .mp4 files
 * already in the app's external cache and drops each pending URL whose file is among them or whose
 * text is "null". The remaining URLs go to an EffectDownloadAdapter shown in the RecyclerView, and
 * the status view is handed to the adapter as its empty-list indicator.
 */
package app.effects;

import android.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadedEffectsFragment extends Fragment
{
    public TextView statusText;
    public EffectDownloadAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<String> cachedFiles = new ArrayList<>();
    public ArrayList<String> pendingUrls;

    /** The system recreates the fragment through this; the store then puts its own in its place. */
    public DownloadedEffectsFragment()
    {
        this(new ArrayList<>());
    }

    public DownloadedEffectsFragment(ArrayList<String> pendingUrls)
    {
        this.pendingUrls = pendingUrls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.effect_downloader_fragment, container, false);
        statusText = view.findViewById(R.id.status);

        File path = getActivity().getExternalCacheDir();

        ArrayList<String> paths = new ArrayList<>();

        // listFiles returns null when the cache directory cannot be read; then no cached files are
        // recorded and every pending URL is offered.
        File[] files = path.listFiles();

        if (files != null)
        {
            for (File file : files)
            {
                if (file.getName().endsWith(".mp4") && !paths.contains(file))
                {
                    paths.add(file.getAbsolutePath());
                }
            }
        }

        cachedFiles = paths;

        // Only offer effects that are not already in the cache
        ArrayList<String> urls = new ArrayList<>();

        for(int i = 0; i < pendingUrls.size(); i++)
        {
            String fileName = URLUtil.guessFileName(pendingUrls.get(i), null, null);
            // The name comes from URLUtil.guessFileName, as in EffectDownloadAdapter's click
            // handler, and the path is in the same cache directory the download task writes to, so
            // a finished download is matched here and left out.
            String cachePath = getActivity().getExternalCacheDir() + "/" + fileName;
            if(!pendingUrls.get(i).equals("null") && !cachedFiles.contains(cachePath))
                urls.add(pendingUrls.get(i));
        }

        recyclerView = view.findViewById(R.id.fx_downloader);
        adapter = new EffectDownloadAdapter(getActivity(), urls, statusText);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
