/*
 * Holds one task as a copy of its map and reads it through typed getters. calculateNextExpiry
 * moves currentdate forward by interval seconds, or marks the task ended when no interval is set.
 */
package com.ralvotra.scheduler2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TaskBean {
    public static final String SERVICE_TYPE_EJB = "EJB";

    private Map map;
    private boolean ended;

    public TaskBean(Map task) {
        map = new HashMap( task );
        // A task without a supplied date is due on the scheduler's next check.
        map.putIfAbsent( "currentdate", new Date() );
    }

    public String getId() { return (String) map.get("id"); }
    public String getService() { return (String) map.get("service"); }
    public String getServicetype() { return (String) map.get("servicetype"); }
    public String getMethod() { return (String) map.get("method"); }
    public Map getConf() { return (Map) map.get("conf"); }
    public Date getCurrentdate() { return (Date) map.get("currentdate"); }
    /**
     * Returns the internal map itself, so changes to it change the bean.
     */
    public Map toMap() { return map; }
    public boolean isEnded() { return ended; }

    public void calculateNextExpiry() {
        Number interval = (Number) map.get("interval");
        if( interval == null ) ended = true;
        else map.put( "currentdate", new Date( getCurrentdate().getTime() + interval.longValue() * 1000 ) );
    }
}
