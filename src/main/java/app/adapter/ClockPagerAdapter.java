package app.adapter;

import b.l.d.c0;
import b.l.d.h0;

/**
 * Adds nothing to its superclass beyond passing on the fragment manager.
 */
public class ClockPagerAdapter extends h0 {
    public ClockPagerAdapter(c0 fm) {
        super(fm);
    }
}
