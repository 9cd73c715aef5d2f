package com.soldania.network;

/**
 * Single method contract which is implemented for receiving response from network
 */
public interface ResponseCallback {

    /**
     * Called with the status code and raw body text of one response.
     */
    public void onResponse(int statusCode, String response);

}
