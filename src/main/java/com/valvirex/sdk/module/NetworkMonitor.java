/*
 * Watches connectivity broadcasts and a refresh message from the bus, reads the active network,
 * and posts code 1000 with a NetworkState only when that state differs from the last one seen.
 * Construction registers the receiver, stores the context, refreshes once and subscribes to code
 * 4163. Each refresh reads NetworkInfo on the calling thread, then converts, compares and posts it
 * on an RxJava io thread. The comparison is synchronized because refreshes from the broadcast and
 * from the bus can overlap.
 */
package com.valvirex.sdk.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.log.L;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvirex.message.Message2;
import com.valvirex.message.MessageBus;

import javax.inject.Inject;

public class NetworkMonitor extends BroadcastReceiver {

    /**
     * Null until the first state passes the check, and written only inside the synchronized
     * checkNetworkState.
     */
    private NetworkState lastNetworkState;
    private Context context;

    private final MessageBus messageBus;

    private boolean networkStateChanged;

    @Inject
   public NetworkMonitor(Context context, MessageBus messageBus) {
        this.messageBus = messageBus;
        register(context);
        this.context = context;
        refreshNetworkState();
        messageBus.observe(4163)
                .subscribe(this::onRefreshMessage);

    }

    private void onRefreshMessage(Message2 message) throws Exception {
        refreshNetworkState();
    }

    // updates the stored state and tells whether it differs from the previous one
    final synchronized boolean checkNetworkState(NetworkState networkState) throws Exception {
        // The first state always counts as changed, because there is no earlier state to compare
        // with equals.
        boolean previousStateIsSame = lastNetworkState != null && lastNetworkState.equals(networkState);
        if (!previousStateIsSame) {
            lastNetworkState = networkState;
        }
        L.i("NetworkManager", "checkAndSend same=" + previousStateIsSame + ", oldNetworkState.isAvailable="
                + lastNetworkState.isAvailable() + ", newNetworkState.isAvailable=" + networkState.isAvailable());
        return !previousStateIsSame;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        L.i("NetworkManager", "onReceive called, context=" + context + ", intent=" + intent);
        String action = intent.getAction();

        // Any other broadcast action is logged and ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            refreshNetworkState();
        }
    }

    public void refreshNetworkState() {
        // Guards against a refresh before the context is stored, since the receiver is registered
        // in the constructor before the context field is set.
        if (context == null) {
            L.e("NetworkManager", "Context is null.");
            return;
        }

        try {
            ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            handleNetworkInfo(networkInfo);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("NetworkManager", "handleNetworkState exception, " + e.getMessage());
        }
    }

    public boolean isNetworkAvailable() {
        // Answers false until a first state has been stored.
        return lastNetworkState != null && lastNetworkState.isAvailable();
    }

    private void handleNetworkInfo(NetworkInfo info) {
        // With no active network, nothing is posted and lastNetworkState keeps its old value, so
        // isNetworkAvailable keeps giving its earlier answer.
        if (info == null) {
            L.i("NetworkManager", "networkinfo is null");
            return;
        }
        // Hands the info to an RxJava io thread, converts it with NetworkState.from, and posts it
        // only when the change check returns true.
        io.reactivex.Observable.just(info)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext((NetworkInfo networkInfo) -> logNetworkInfo(info, networkInfo))
                .map(NetworkState::from)
                .filter((NetworkState state) -> isNonNull(state))
                .filter((NetworkState state) -> checkNetworkState(state))
                .subscribe(this::sendNetworkState);
    }

    static boolean isNonNull(NetworkState state) throws Exception {
        return state != null;
    }

    public void register(Context context) {
        networkStateChanged = true;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void sendNetworkState(NetworkState state) {
        L.i("NetworkManager", "sendNetworkState called, state=" + state);

        messageBus.post(Message2.obtain(1000, state));
    }

    /**
     * Only the first argument is logged; the second one is ignored.
     */
    static void logNetworkInfo(NetworkInfo networkInfo, NetworkInfo networkInfo1) throws Exception {
        L.i("NetworkManager", "checkAndSend NetworkInfo=" + networkInfo);
    }
}
