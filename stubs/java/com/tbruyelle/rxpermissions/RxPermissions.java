/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions, RxJava 1), which no registry
 * serves. Own code, written from the app's calls: request(...) emits one Boolean, true only if
 * every permission is granted. Permissions already granted answer at once; otherwise the system
 * asks the user (through a small headless fragment that receives the answer) and the answer is
 * read back from the app's real permission state.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsRequest";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final List<String> missing = missing(permissions);
                if (missing.isEmpty()) {
                    emit(subscriber, true);
                    return;
                }
                RequestFragment fragment = requestFragment();
                if (fragment == null) {
                    // No window to ask from (activity finishing): answer from the current state.
                    emit(subscriber, false);
                    return;
                }
                fragment.ask(missing.toArray(new String[0]), new Runnable() {
                    @Override
                    public void run() {
                        emit(subscriber, missing(permissions).isEmpty());
                    }
                });
            }
        });
    }

    private static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }

    private List<String> missing(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private RequestFragment requestFragment() {
        if (mActivity.isFinishing()) {
            return null;
        }
        FragmentManager manager = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the system and runs the callback when the answer comes. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private final List<Runnable> mWaiting = new ArrayList<>();

        public RequestFragment() {
            setRetainInstance(true);
        }

        void ask(String[] permissions, Runnable onAnswer) {
            mWaiting.add(onAnswer);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<Runnable> waiting = new ArrayList<>(mWaiting);
            mWaiting.clear();
            for (Runnable runnable : waiting) {
                runnable.run();
            }
        }
    }
}
