// Stand-in for support-v4 FragmentManager (android.support.v4.app): only the members this app calls,
// each passed to the platform android.app.FragmentManager it wraps.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager mFragmentManager;

    FragmentManager(android.app.FragmentManager fm) {
        mFragmentManager = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        android.app.Fragment f = mFragmentManager.findFragmentById(id);
        return f instanceof Fragment.Host ? ((Fragment.Host) f).mOwner : null;
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment f = mFragmentManager.findFragmentByTag(tag);
        return f instanceof Fragment.Host ? ((Fragment.Host) f).mOwner : null;
    }
}
