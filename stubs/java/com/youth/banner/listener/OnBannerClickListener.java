// Stand-in for Banner 1.x (com.youth.banner), which Maven Central serves only as the incompatible 2.x; written from this app's callers.
package com.youth.banner.listener;

/** The older click listener; position is 1-based. */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
