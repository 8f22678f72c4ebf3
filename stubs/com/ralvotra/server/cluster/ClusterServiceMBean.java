// Stand-in for the application server's cluster service.
package com.ralvotra.server.cluster;

public interface ClusterServiceMBean {
}
