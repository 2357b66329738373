package fragments;

import android.app.Activity;
import android.app.Fragment;

/**
 * A fragment that hands its subclasses the activity hosting it.
 */
public class BaseFragment extends Fragment {

    /** The activity this fragment is attached to, or null while detached. */
    public Activity getHostActivity() {
        return getActivity();
    }
}
