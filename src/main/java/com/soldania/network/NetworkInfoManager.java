/*
 * Lazily created singleton that receives a network-info API response and parses it with Gson into
 * the public networkInfo field. On a "success" status it also saves the parsed object under the
 * Paper key com.soldania.network-info-data and records the current time in preferences.
 */
package com.soldania.network;

import com.soldania.actvity.BaseApiCallback;
import com.soldania.model.NetworkDTO;
import com.soldania.util.GsonHelper;
import com.soldania.util.PreferenceStore;

import io.paperdb.Paper;

import java.util.Date;

/**
 * This single ton class behaves as a wrapper for network info DTO
 */
public final class NetworkInfoManager extends BaseApiCallback {

    private static NetworkInfoManager instance = null;

    public NetworkDTO networkInfo;

    private NetworkInfoManager()
    {
        // do nothing
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    synchronized static public NetworkInfoManager getInstance() {
        if(instance == null)
        {
            instance = new NetworkInfoManager();
        }
        return instance;
    }

    @Override
    public final void onResponse(int statusCode, String response) {
        super.onResponse(statusCode, response);
        // Replaced on every response, even when the status is not success, so readers may see a
        // failed or null DTO here while Paper still holds the last successful one.
        networkInfo = GsonHelper.getInstance().fromJson(response, NetworkDTO.class);
        if (networkInfo != null && "success".equalsIgnoreCase(networkInfo.getStatus())) {
            Paper.book().write("com.soldania.network-info-data", networkInfo);

            PreferenceStore.getInstance().setLong(PreferenceStore.PrefKey.LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP,
                    new Date().getTime());
        }
    }

}
