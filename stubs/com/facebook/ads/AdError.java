/*
 * Stand-in for the Facebook Audience Network SDK's AdError, an ad service that is not rebuilt here.
 */
package com.facebook.ads;

public class AdError {
}
