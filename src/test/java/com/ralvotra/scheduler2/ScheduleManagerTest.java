/*
 * Schedules a task with a one-second interval whose service is this class, which counts invoke
 * calls. It checks for at least two runs in three seconds, then that the count stops growing after
 * the task is suspended.
 */
package com.ralvotra.scheduler2;

import static org.junit.Assert.*;

import com.ralvotra.service.ServiceProxy;
import java.util.HashMap;
import org.junit.Test;

public class ScheduleManagerTest implements ServiceProxy {
    /**
     * invoke is called on pool threads while the test thread reads the count.
     */
    static volatile int calls;

    public Object invoke(String method, Object[] args) {
        calls++;
        return null;
    }

    @Test
    public void runsEachIntervalUntilSuspended() throws Exception {
        HashMap task = new HashMap();
        task.put( "id", "T1" );
        task.put( "service", getClass().getName() );
        task.put( "servicetype", "EJB" );
        task.put( "interval", 1 );
        ScheduleManager scheduler = new ScheduleManager();
        scheduler.start();
        scheduler.addTask( task );
        Thread.sleep( 3000 );
        assertTrue( calls >= 2 );
        scheduler.suspend( "T1" );
        // Lets a run already dispatched before the suspension finish before the baseline is taken.
        Thread.sleep( 1000 );
        int runs = calls;
        Thread.sleep( 2000 );
        assertEquals( runs, calls );
        scheduler.stop();
    }
}
