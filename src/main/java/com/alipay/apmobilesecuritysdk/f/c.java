/*
 * Runs the owner's queued Runnables on the current thread at default priority, taking each from
 * the front of the list and skipping nulls, then calls back into the owner whether the loop ends
 * normally or by an exception.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.os.Process;

public final class c implements Runnable
{
    /**
     * constructor
     */
    c(b owner)
    {
        this.a = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run()
    {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

            // run queued tasks until the queue is empty
            while (!a.c.isEmpty()) {
                final Runnable head = a.c.get(0);

                // The task is removed before it runs, so one that throws is not retried; the
                // exception ends the loop and any later tasks stay queued.
                a.c.remove(0);

                if (head != null) {
                    head.run();
                }
            }
        } catch (Exception e) {
        } finally {
            b.access$5800(a);
        }
    }

    final b   a;
}
