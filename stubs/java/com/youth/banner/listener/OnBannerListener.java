// Stand-in for Banner 1.x (com.youth.banner), which Maven Central serves only as the incompatible 2.x; written from this app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is 0-based. */
    void OnBannerClick(int position);
}
