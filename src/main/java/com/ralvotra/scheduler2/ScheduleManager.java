/*
 * Keeps pending tasks in a map keyed by id and, after start, checks it about once a second on a
 * four-thread scheduled pool. Each run first drains the finishedTasks stack, putting back any task
 * that has not ended. It then removes each due, unsuspended task from the map and hands it to a
 * TaskExecutor on the same pool. Tasks held in errorTasks return to the map only through
 * resumeError.
 */
package com.ralvotra.scheduler2;

import com.ralvotra.server.cluster.ClusterServiceMBean;
import com.ralvotra.server.session.SessionServiceMBean;

import java.util.*;
import java.util.concurrent.*;

public class ScheduleManager implements SchedulerServiceMBean, Runnable {
    private Map<String, TaskBean> tasks = new ConcurrentHashMap<>();
    private Set<String> suspended = ConcurrentHashMap.newKeySet();
    private Stack<TaskBean> finishedTasks = new Stack<>();
    private ErrorTasks errorTasks = new ErrorTasks();
    private ClusterServiceMBean cluster;
    private SessionServiceMBean session;
    private String sessionId;
    private ScheduledExecutorService pool;

    public void start() {
        sessionId = UUID.randomUUID().toString();
        pool = Executors.newScheduledThreadPool( 4 );
        // Starts at once, then waits one second after each run ends before the next one begins.
        pool.scheduleWithFixedDelay( this, 0, 1, TimeUnit.SECONDS );
    }

    public void run() {
        while( !finishedTasks.isEmpty() ) {
            TaskBean task = finishedTasks.pop();
            // putIfAbsent keeps any newer version of the task that addTask or updateTask stored
            // while this copy was running.
            if( !task.isEnded() ) tasks.putIfAbsent( task.getId(), task );
        }
        for( TaskBean task : tasks.values() ) {
            // A task is due when its currentdate is not after now. The two-argument remove only
            // succeeds for this exact instance, so a task replaced by updateTask in the meantime
            // is not dispatched in its old form.
            if( !suspended.contains( task.getId() ) && !task.getCurrentdate().after( new Date() ) && tasks.remove( task.getId(), task ) ) {
                pool.execute( new TaskExecutor( this, task ) );
            }
        }
    }

    public void stop() {
        pool.shutdown();
    }

    public void addTask(Map task) {
        TaskBean bean = new TaskBean( task );
        // A task with the same id is replaced, which is all updateTask relies on. Suspension is
        // keyed by id, so it still applies to the new version.
        tasks.put( bean.getId(), bean );
    }

    public void updateTask(Map task) {
        addTask( task );
    }

    public void suspend(String taskid) {
        suspended.add( taskid );
    }

    public void resume(String taskid) {
        suspended.remove( taskid );
    }

    public void resumeError(String taskid) {
        // If taskid is not in errorTasks, remove gives null and ConcurrentHashMap.putIfAbsent
        // throws NullPointerException.
        tasks.putIfAbsent( taskid, errorTasks.remove( taskid ) );
    }

    public void restart(String sessionid) {
        // Each start makes a new sessionId, so after one restart the old id no longer matches.
        if( sessionid.equals( sessionId ) ) {
            stop();
            start();
        }
    }

    public void setCluster(ClusterServiceMBean cluster) { this.cluster = cluster; }

    public void setSession(SessionServiceMBean session) { this.session = session; }

    public String getSessionId() { return sessionId; }

    public Stack<TaskBean> getFinishedTasks() { return finishedTasks; }

    public ErrorTasks getErrorTasks() { return errorTasks; }

    public void notify(String taskid, String msg, Date currentdate) {
        System.out.println( "Task " + taskid + " " + msg + " " + currentdate );
    }

    public static class ErrorTasks extends ConcurrentHashMap<String, TaskBean> {
        public void addError(TaskBean task, String error) {
            System.err.println( error );
            put( task.getId(), task );
        }
    }
}
