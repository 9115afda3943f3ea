// Stand-in for the AppLovin MAX SDK class of this name: no network, see README.
package com.applovin.mediation;

public class MaxReward {
}
