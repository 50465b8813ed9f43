/* Stand-in for the ConvenientBanner library (not served by any registry): makes one Holder per page. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    /** Returns a new Holder for one page. */
    H createHolder();
}
