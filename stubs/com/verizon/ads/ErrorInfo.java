/*
 * Stand-in for the Verizon Ads SDK's ErrorInfo, an ad service that is not rebuilt here.
 */
package com.verizon.ads;

public class ErrorInfo {

    private final String description;

    public ErrorInfo(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
