/*
 * Takes tasks from the pool's shared queue in order and runs them, waiting on the queue's monitor
 * while it is empty. An interrupt during the wait ends the thread, and a RuntimeException from a
 * task is dropped so the worker keeps going.
 */
package com.zaltato.android.view;

/**
 * Worker thread for executing queued tasks.
 */
class PoolWorkerThread extends Thread
{
    final TaskPool pool;

    PoolWorkerThread(TaskPool pool)
    {
        super();
        this.pool = pool;
    }

    @Override
    public void run()
    {
        while (true)
        {
            Runnable task;

            synchronized (pool.taskQueue)
            {
                while (pool.taskQueue.isEmpty())
                {
                    try
                    {
                        pool.taskQueue.wait();
                    }
                    catch (InterruptedException e)
                    {
                        return;
                    }
                }
                // The task is taken under the lock, so no two workers take the same task, and it
                // runs outside the lock so other workers can take tasks meanwhile.
                task = (Runnable) pool.taskQueue.removeFirst();
            }

            try
            {
                task.run();
            }
            catch (RuntimeException e)
            {
            }
        }
    }
}
