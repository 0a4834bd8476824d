// Stand-in for the inappertising ad and analytics SDK, which no registry serves: the handle of a
// loaded ad that its listener callbacks receive.
package com.inappertising.ads.ad.mediation;

public class AdControl {
}
