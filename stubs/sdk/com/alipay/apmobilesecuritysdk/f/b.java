/*
 * Stand-in for the Alipay security SDK's class com.alipay.apmobilesecuritysdk.f.b (not served),
 * as far as the app's f/c.java needs it: the queue of tasks (c) that c drains, and the
 * static access$5800(b) that c calls when it is done. Nothing in the app queues a task or starts
 * a c.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.ArrayList;
import java.util.List;

public final class b {

    /** 等待执行的任务;由 c 从头取出依次执行。 */
    final List<Runnable> c = new ArrayList<Runnable>();

    /** c 清空队列后调用;b 没有别的状态要更新。 */
    static void access$5800(b owner) {
    }
}
