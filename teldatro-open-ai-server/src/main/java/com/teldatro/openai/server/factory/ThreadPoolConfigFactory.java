/*
 * Provides one process-wide ThreadPoolProxy held by an enum singleton, so every caller of
 * getThreadPoolProxy shares the same bounded pool. The proxy builds its ThreadPoolExecutor lazily
 * on the first execute or getExecutor call, under its own lock. It builds a fresh executor
 * whenever either call finds the current one shut down. Tasks can be submitted through execute,
 * which logs the pool size, completed count and queue length first, or directly on the executor
 * returned by getExecutor.
 */
package com.teldatro.openai.server.factory;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 线程池工厂
 * 懒汉式-内部类单例
 */
public class ThreadPoolConfigFactory {

    private static final  Logger logger = LoggerFactory.getLogger(ThreadPoolConfigFactory.class);
    /**
     * 枚举实现单例模式
     * 优势：
     * 1、实现简单
     * 2、枚举本身就是单例模式，由JVM从根本上提供保障！避免通过反射和反序列化的漏洞。
     */
    private enum ThreadPoolKitLoader {

        instance;

        private final ThreadPoolProxy proxy;

        //这个方法在类加载的时候安全执行，且内部方法不用加锁，所以用这个方法来初始化线程池工具
        ThreadPoolKitLoader() {
            // The pool has 50 core threads, 150 maximum, a 1000 ms idle timeout for threads above
            // core and a 10000-slot queue. The 51st concurrent task is therefore queued rather
            // than given a new thread. Only once 50 tasks are running and 10000 are queued does
            // the pool grow toward 150 threads. Beyond 10150 tasks in flight, CallerRunsPolicy
            // runs the task on the submitting thread.
            proxy = new ThreadPoolProxy(50, 150, 1000L);
        }

        //返回初始化好的成员变量
        private ThreadPoolProxy getProxy() {
            //直接返回这个类的成员变量，属于单例模式
            return proxy;
        }
    }

    public static ThreadPoolProxy getThreadPoolProxy() {
        return ThreadPoolKitLoader.instance.getProxy();
    }


    public static class ThreadPoolProxy {
        // ThreadPoolExecutor作为真正的线程池，同时也是ExecutorService接口的具体实现者
        private ThreadPoolExecutor poolExecutor;

        // 线程池有了，如何用？传进来之前得设置参数
        // 核心池的大小
        private final int corePoolSize;
        // 最大线程数
        private final int maximumPoolSize;
        // 线程存活时间
        private final long keepAliveTime;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void execute(Runnable r) {
            // The executor is built on first use, under the proxy's lock, and rebuilt if it has been
            // shut down. It must stay identical to the construction in getExecutor.
            synchronized (this) {
                if (poolExecutor == null || poolExecutor.isShutdown()) {
                    poolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(10000),
                            Executors.defaultThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
                }
            }

            logger.info("PoolSize:{}",poolExecutor.getPoolSize()); //当前线程数
            logger.info("getCompletedTaskCount:{}",poolExecutor.getCompletedTaskCount()); //已执行完的任务数
            logger.info("Queue:{}",poolExecutor.getQueue().size());

            // When the pool is saturated, CallerRunsPolicy makes this call run r synchronously on
            // the caller's thread instead of throwing.
            poolExecutor.execute(r);
        }

        public ThreadPoolExecutor getExecutor() {

            synchronized (this) {
                if (poolExecutor == null || poolExecutor.isShutdown()) {
                    poolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(10000),
                            Executors.defaultThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy());
                }
            }

            return poolExecutor;
        }
    }
}
