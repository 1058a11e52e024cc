package haibison.android.fad7;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the Fad7 library's fragment.
 */
public class Fad7 extends Fragment {

    public boolean onBackPressed() {
        return false;
    }

}
