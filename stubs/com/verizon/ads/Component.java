/*
 * Stand-in for the Verizon Ads SDK's Component, one part of a native ad; an ad service that is
 * not rebuilt here.
 */
package com.verizon.ads;

public interface Component {
}
