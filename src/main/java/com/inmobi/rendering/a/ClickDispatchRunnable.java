/*
 * Records the current elapsed-realtime clock in owner.n_3, then passes the stored click to a new
 * c.b or c.c_2, built from owner.o, depending on clickInfo.h.
 */
package com.inmobi.rendering.a;

import android.os.SystemClock;

final class ClickDispatchRunnable implements Runnable {
    final c owner;
    final a_2 clickInfo;

    ClickDispatchRunnable(c owner, a_2 clickInfo) {
        this.owner = owner;
        this.clickInfo = clickInfo;
    }

    @Override
    public final void run() {
        // The timestamp is written before dispatch, so it is set even if the dispatch call throws.
        this.owner.n_3 = SystemClock.elapsedRealtime();
        if (this.clickInfo.h) {
            new c.b(this.owner.o).a(this.clickInfo);
        } else {
            new c.c_2(this.owner.o).a(this.clickInfo);
        }
    }
}
