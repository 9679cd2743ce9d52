/*
 * A background thread that reads a fresh h config and, when its f flag is clear, posts the
 * location as an a_2 click to the owner through c.access$3500.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

/**
 * Same flow as ClickPingThread, but the click is built with true as its third argument.
 */
public final class WebViewClickPingThread extends Thread {
    final c owner;
    final String location;
    final boolean fromAd;

    public WebViewClickPingThread(c owner, String location, boolean fromAd) {
        this.owner = owner;
        this.location = location;
        this.fromAd = fromAd;
    }

    @Override
    public final void run() {
        try {
            h configParams = new h();
            com.inmobi.commons.core.configs.b.a().a(configParams, null);
            // When f is set, the thread ends without building or sending anything.
            if (!configParams.f) {
                // c.j.a + 1 is computed at run time, so threads started back to back can see
                // different values.
                a_2 click = new a_2(this.location, this.fromAd, true, c.j.a + 1);
                c.access$3500(this.owner, click);
            }
        } catch (Exception e) {
        }
    }
}
