// Stand-in for the application server's session service.
package com.ralvotra.server.session;

public interface SessionServiceMBean {
}
