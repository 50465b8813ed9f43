/* Stand-in for the live push camera and streaming SDK that the live push screen drives (not to be
 * had here). It holds the push set-up and checks the licence key before streaming; it can verify
 * no key, so it refuses every one: without a key, and with any key given. */
package com.example.livepush;

public class LivePushSession {

    public static final int ERROR_NO_LICENSE = 1;
    public static final int ERROR_INVALID_LICENSE = 2;

    /** Told why the session does not stream. */
    public interface Listener {
        void onError(int code);
    }

    private final String licenseKey;

    /** The push set-up: where to (address), the bit rate (kbps), the frame size, the licence key. */
    public LivePushSession(String address, int bitRate, int width, int height, String licenseKey) {
        this.licenseKey = licenseKey;
    }

    /** Starts streaming, after the licence check. */
    public void start(Listener listener) {
        listener.onError(licenseKey == null || licenseKey.isEmpty() ? ERROR_NO_LICENSE : ERROR_INVALID_LICENSE);
    }
}
