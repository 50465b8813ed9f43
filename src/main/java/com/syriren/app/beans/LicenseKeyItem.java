package com.syriren.app.beans;

/**
 * The live push licence key the server grants.
 */
public class LicenseKeyItem {

    private String licenseKey;

    public String getLicenseKey() {
        return licenseKey;
    }
}
