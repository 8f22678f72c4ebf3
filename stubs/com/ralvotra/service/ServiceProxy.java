// Stand-in for the service framework's ServiceProxy.
package com.ralvotra.service;

public interface ServiceProxy {
    public Object invoke(String method, Object[] args) throws Exception;
}
