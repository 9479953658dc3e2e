// Stand-in for the Audience Network SDK's cache flags: the blank stand-in ads have no assets.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
