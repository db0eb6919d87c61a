package com.lab.testing.utils;

import com.lab.testing.widget.ProgressManager;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Transformers for the Retrofit observables of JRetrofitHelper: the request runs on the io
 * scheduler and its results arrive on the main thread. Errors still reach the subscriber's
 * onError (callers handle them there); they are also logged here with the caller's error text.
 */
public class JRxUtils {

    private static final String TAG = "JRxUtils";

    /**
     * For a screen. The subscription ends when the activity is destroyed, so no callback runs on a
     * destroyed screen.
     * <p>
     * The loading dialog (ProgressManager) belongs to the caller, which opens it before subscribing
     * and closes it in its callbacks. A non-null progressMsg marks a request made under that
     * dialog: when the request fails, the dialog is closed here before the caller's onError runs.
     * The text itself is not shown (the callers pass "请求失败" and open their dialog with "").
     */
    public static <T> Observable.Transformer<T, T> rxRetrofitHelper(final RxAppCompatActivity activity,
                                                                   final String progressMsg, final String errorMsg) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return withProgress(schedule(observable, errorMsg), progressMsg)
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * For a tab fragment; the same as the activity form, bound to the fragment's destruction.
     */
    public static <T> Observable.Transformer<T, T> rxRetrofitHelper(final RxFragment fragment,
                                                                   final String progressMsg, final String errorMsg) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return withProgress(schedule(observable, errorMsg), progressMsg)
                        .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY));
            }
        };
    }

    /**
     * Without a screen (background checks): threading and error logging only, no lifecycle
     * binding and no dialog.
     */
    public static <T> Observable.Transformer<T, T> rxRetrofitHelper(final String errorMsg) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return schedule(observable, errorMsg);
            }
        };
    }

    private static <T> Observable<T> schedule(Observable<T> observable, final String errorMsg) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        JLogUtils.e(TAG, errorMsg + "：" + JThrowableUtils.toMessage(throwable));
                    }
                });
    }

    /**
     * A failed request closes the caller's loading dialog before the caller's onError runs.
     */
    private static <T> Observable<T> withProgress(Observable<T> observable, final String progressMsg) {
        if (progressMsg == null) {
            return observable;
        }
        return observable.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ProgressManager.closeProgress();
            }
        });
    }
}
