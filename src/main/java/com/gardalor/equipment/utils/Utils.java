package com.gardalor.equipment.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class Utils {

    /**
     * Removes every fragment the support fragment manager holds, e.g. the ones the system
     * restored after the process was killed, so that new tabs are not drawn over old ones. The
     * removal runs at once, before the restored fragments create their views and send requests.
     */
    public static void clearAllFragments(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        // Nothing to remove, so no empty transaction is begun.
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Null entries in the list are skipped, so only real fragments are handed to remove().
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        // commitNow runs the removal before this method returns. The state-loss variant lets it
        // run after the state has been saved, where a plain commit would throw.
        transaction.commitNowAllowingStateLoss();
    }
}
