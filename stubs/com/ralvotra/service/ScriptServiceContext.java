// Stand-in for the service framework's script context.
package com.ralvotra.service;

import java.util.Map;

public class ScriptServiceContext extends EJBServiceContext {
    public ScriptServiceContext(Map conf) {
        super( conf );
    }
}
