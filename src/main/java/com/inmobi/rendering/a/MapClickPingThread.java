/*
 * A background thread that reads a fresh h config and, when its f flag is clear, builds an a_2
 * click from the URL and a parameter map and passes it to the owner through c.access$3500.
 */
package com.inmobi.rendering.a;

import com.inmobi.commons.core.configs.h;

import java.util.Map;

final class MapClickPingThread extends Thread {
    final c owner;
    final String url;
    final Map params;

    MapClickPingThread(c owner, String url, Map params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            h configParams = new h();
            com.inmobi.commons.core.configs.b.a().a(configParams, null);
            if (!configParams.f) {
                // The third argument is true here, while ClickPingThread passes false.
                a_2 click = new a_2(this.url, this.params, true, c.j.a + 1);
                c.access$3500(this.owner, click);
            }
        } catch (Exception e) {
            // Unlike the other click threads, a failure here is wrapped in a d.b and passed to
            // d.c.a() rather than dropped.
            com.inmobi.commons.core.d.c.a().a(new com.inmobi.commons.core.d.b(e));
        }
    }
}
