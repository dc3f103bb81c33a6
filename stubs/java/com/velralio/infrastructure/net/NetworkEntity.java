/* Stand-in for the host's network info entity, filled by utils.NetUtils.getNetworkInfo. */
package com.velralio.infrastructure.net;

public class NetworkEntity {
    public int networkType = -1;
    public int networkSubType = -1;
    public boolean isWap;
    public String wapProxyServer;
}
