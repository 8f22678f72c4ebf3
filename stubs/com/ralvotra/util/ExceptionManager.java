// Stand-in for the framework's ExceptionManager.
package com.ralvotra.util;

public class ExceptionManager {
    public static ExceptionManager getInstance() {
        return new ExceptionManager();
    }

    public Exception getOriginal(Exception e) {
        while( e.getCause() instanceof Exception ) e = (Exception) e.getCause();
        return e;
    }
}
