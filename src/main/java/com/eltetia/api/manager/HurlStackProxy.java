/*
 * Volley HTTP stack that sends each connection through the single HTTP proxy given to its
 * constructor.
 */
package com.eltetia.api.manager;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.apache.http.HttpHost;

public class HurlStackProxy extends HurlStack {

    private HttpHost mProxy;

    public HurlStackProxy(HttpHost httpHost) {

        this.mProxy = httpHost;
    }

    /**
     * Builds a new unresolved Proxy per connection from mProxy's host and port. A port outside 0
     * to 65535, such as the -1 HttpHost reports when no port was given, makes createUnresolved
     * throw IllegalArgumentException.
     */
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {

        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(mProxy
                .getHostName(), mProxy.getPort()));

        HttpURLConnection returnThis = (HttpURLConnection) url.openConnection(proxy);

        return returnThis;
    }

}
