/*
 * Returns HttpClients.buildSharedClient() for code 0 and Reachability.probeClientInstance() for
 * any other code, computing the value on every call.
 */
package com.dalvomex.tvcastpro;

public final class ServiceSupplier implements q9.a_2 {
    public final int type;

    public ServiceSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object b() {
        switch (this.type) {
            case 0:
                return HttpClients.buildSharedClient();
            default:
                return Reachability.probeClientInstance();
        }
    }
}
