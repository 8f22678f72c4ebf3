/*
 * Declares the management operations of the scheduler service: starting and stopping it, adding or
 * updating tasks passed as maps, suspending and resuming tasks by id, resuming errored tasks,
 * restarting by session id, and attaching cluster and session services.
 */
package com.ralvotra.scheduler2;

import com.ralvotra.server.cluster.ClusterServiceMBean;
import com.ralvotra.server.session.SessionServiceMBean;

import java.util.Map;

public interface SchedulerServiceMBean {
    public void start() throws Exception;
    
    public void stop() throws Exception;
    
    public void addTask(Map task) throws Exception;

    public void updateTask(Map task) throws Exception;
    
    public void suspend(String taskid) throws Exception;
    
    public void resume(String taskid) throws Exception;
    
    public void resumeError(String taskid) throws Exception;
    
    public void restart(String sessionid) throws Exception;
    
    public void setCluster(ClusterServiceMBean cluster);

    public void setSession(SessionServiceMBean session);
    
    public String getSessionId();
}
