/*
 * A background thread that reads a fresh h config and, when its f flag is clear, wraps the URL and
 * blocking flag in an a_2 click and hands it to the owner through c.access$3500.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

public final class ClickPingThread extends Thread {
    final c owner;
    final String url;
    final boolean enableBlocking;

    public ClickPingThread(c owner, String url, boolean enableBlocking) {
        this.owner = owner;
        this.url = url;
        this.enableBlocking = enableBlocking;
    }

    @Override
    public final void run() {
        // Any exception ends the thread without a report.
        try {
            h configParams = new h();
            com.inmobi.commons.core.configs.b.a().a(configParams, null);
            if (!configParams.f) {
                // The last argument, c.j.a + 1, is read when the thread runs, not when it is
                // built.
                a_2 click = new a_2(this.url, this.enableBlocking, false, c.j.a + 1);
                c.access$3500(this.owner, click);
            }
        } catch (Exception e) {
        }
    }
}
