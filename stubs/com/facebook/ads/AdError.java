// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): fetches and shows no ad.
package com.facebook.ads;

public class AdError {
}
