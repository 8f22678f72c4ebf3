// Stand-in for the service framework's EJB context.
package com.ralvotra.service;

import java.util.Map;

public class EJBServiceContext {
    public EJBServiceContext(Map conf) {
    }

    public Object create(String name) throws Exception {
        return Class.forName( name ).getDeclaredConstructor().newInstance();
    }
}
