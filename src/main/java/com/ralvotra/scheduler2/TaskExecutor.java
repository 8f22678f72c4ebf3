/*
 * Runs one scheduled task on a thread and reports the outcome to the schedule manager. It builds a
 * service proxy from the task's configuration and invokes the task's method, passing the task as a
 * map. A result read as a boolean decides whether the next expiry is calculated. On success the
 * task goes onto the manager's finished tasks and the manager is notified. On failure the stack
 * trace is recorded in the manager's error tasks, or printed when there is no manager.
 */
package com.ralvotra.scheduler2;

import com.ralvotra.service.EJBServiceContext;
import com.ralvotra.service.ScriptServiceContext;
import com.ralvotra.service.ServiceProxy;
import com.ralvotra.util.ExceptionManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TaskExecutor implements Runnable {
    private TaskBean task;
    private ScheduleManager manager;
    
    public TaskExecutor(ScheduleManager scheduleManager, TaskBean task) {
        this.task = task;
        this.manager = scheduleManager;
    }
    
    public void run() {
        try {
            String service = task.getService();
            String servicetype = task.getServicetype();
            String method = task.getMethod();
            
            ServiceProxy proxy = null;
            // Any service type other than EJB uses the script context.
            if( servicetype.equals(TaskBean.SERVICE_TYPE_EJB)) {
                EJBServiceContext svc = new EJBServiceContext( task.getConf() );
                proxy = (ServiceProxy) svc.create( service );
            }
            else {
                ScriptServiceContext svc = new ScriptServiceContext( task.getConf() );
                proxy = (ServiceProxy) svc.create( service );
            }
            
            Object result = proxy.invoke( method, new Object[]{ task.toMap() });
            
            boolean proceed = true;
            try {
                // A null result counts as proceed. Otherwise only text equal to "true", ignoring
                // case, proceeds: "TRUE" proceeds, while "yes" or 1 leaves the expiry unchanged.
                if( result !=null ) proceed = Boolean.parseBoolean( result+"" );
            }
            catch(Exception ign) {;}
            
            if(proceed) {
                task.calculateNextExpiry();
            }
            
            //notify success.. 
            if( manager != null ) {
                manager.getFinishedTasks().push( task );
                
                String msg = "proceed";
                // This is checked after the expiry is recalculated, so it reflects the state the
                // calculation left.
                if( task.isEnded() ) msg = "ended";
                
                manager.notify( task.getId(), msg, task.getCurrentdate() );
            }    
        }
        catch(Exception e) {
            // The trace that gets recorded is that of the exception ExceptionManager returns as
            // the original.
            e = ExceptionManager.getInstance().getOriginal(e);
            
            if( manager != null ) {
                StringWriter sw = new StringWriter(); 
                e.printStackTrace(new PrintWriter(sw));
                
                try {
                    manager.getErrorTasks().addError( task, sw.toString() );
                }
                catch(Exception ign) {
                    // A failure while recording the error is only printed, so run never throws.
                    ign.printStackTrace();
                }
            }
            else {
                e.printStackTrace();
            }
        } 
    }
}
