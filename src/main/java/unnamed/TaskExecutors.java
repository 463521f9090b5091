/*
 * Shared thread pool that runs dispatched tasks; getInstance builds a fresh pool whenever the
 * current one has been shut down.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutors implements DataCallback
{	

	private static TaskExecutors			instance;
	 
	private BlockingQueue<Runnable> 		taskQueue       = new LinkedBlockingQueue<Runnable>();
	
	/**
	 * Four core threads; as the queue is unbounded, the pool never grows past them.
	 */
	private ThreadPoolExecutor 				executor        = new ThreadPoolExecutor(4, 8, 10, TimeUnit.SECONDS, taskQueue);
	
	private TaskExecutors()
	{
		
	}
	
	public static TaskExecutors getInstance()
	{
		if(instance == null || instance.isShutdown())
		{
			instance = new TaskExecutors();
		}
		
		return instance;
	}
	
	private boolean isShutdown()
	{
		synchronized(this)
		{
			return executor.isShutdown();
		}
	}
	
	@Override
	public int dispatch(BaseTask task)
	{
		// With fifteen or more tasks already queued, the task is dropped and 0 is still returned.
		if(taskQueue.size() < 15)
		{
			executor.execute(task);
		}
		
		return 0;
	}

	public int shutdown()
	{
		synchronized(this)
		{
			executor.shutdownNow();
		}
		
		return 0;
	}
	
}
