/*
 * Runnable base whose run does nothing; subclasses supply the work.
 */
package unnamed;

public class BaseTask implements Runnable 
{	
	public void run()
	{
		
	}
}
