/*
 * Resolves a host name for OkHttp through the system resolver and returns every address with the
 * IPv4 ones placed ahead of the rest, so connections try IPv4 first.
 */
package com.example.marry.http;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");

        try {
            List<InetAddress> addresses = new ArrayList<InetAddress>();
            for (InetAddress a : InetAddress.getAllByName(hostname)) {
                if (a instanceof Inet4Address) {
                    // Each IPv4 address is inserted at the front, so they end up in reverse order:
                    // [v6, v4a, v4b] becomes [v4b, v4a, v6].
                    addresses.add(0, a);
                } else {
                    addresses.add(a);
                }
            }
            return addresses;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }


}
