// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {
}
