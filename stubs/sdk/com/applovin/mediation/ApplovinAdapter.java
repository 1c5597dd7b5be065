// Stand-in for Google's AppLovin mediation adapter, which no registry serves.
package com.applovin.mediation;

public class ApplovinAdapter {
}
