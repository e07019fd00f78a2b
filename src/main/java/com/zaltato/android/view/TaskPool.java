/*
 * Runs submitted tasks first in, first out on a fixed set of worker threads that the constructor
 * starts. execute appends to the shared taskQueue and wakes one waiting worker; workers hold the
 * queue's lock only while taking a task.
 */
package com.zaltato.android.view;

import java.util.LinkedList;

/**
 * Fixed pool of worker threads that run queued tasks in order.
 */
public class TaskPool
{
    private final PoolWorkerThread[] workers;
    final LinkedList taskQueue;

    public TaskPool(int workerCount)
    {
        taskQueue = new LinkedList();
        // A workerCount of 0 starts no threads, so queued tasks never run; a negative count
        // throws.
        workers = new PoolWorkerThread[workerCount];

        for (int i = 0; i < workerCount; i++)
        {
            workers[i] = new PoolWorkerThread(this);
            workers[i].start();
        }
    }

    public void cancelAll()
    {
        synchronized (taskQueue)
        {
            // Only pending tasks are dropped; tasks already taken keep running.
            taskQueue.clear();
            taskQueue.notify();
        }
    }

    public void execute(Runnable task)
    {
        synchronized (taskQueue)
        {
            taskQueue.addLast(task);
            taskQueue.notify();
        }
    }

    public void shutdown()
    {
        synchronized (taskQueue)
        {
            taskQueue.clear();
            for (int i = 0; i < workers.length; i++)
            {
                try
                {
                    if (workers[i] != null && workers[i].isAlive())
                    {
                        // A waiting worker exits at once, while a busy one finishes its current
                        // task first.
                        workers[i].interrupt();
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }
}
