/*
 * Keeps the mean of the most recent values in a fixed array, overwriting the oldest slot once all
 * are used. Reset only rewinds the write position, so old slots are ignored rather than cleared,
 * and average returns 0.0 before any add.
 */
package unnamed;

public class RingBufferAverage {
	
	  private final double[] buffer;

	  private boolean full;
	  private int index;
	  
	  public RingBufferAverage(int size) {
	    if (size < 1) throw new IllegalArgumentException("The buffer size must be greater than 1.");
	    buffer = new double[size];
	    reset();
	  }

	  public void reset() {
	    index = 0;
	    full = false;
	  }

	  public void add(double t) {
	    // roll over if necessary
	    if (index == buffer.length) index = 0;

	    buffer[index] = t;
	    index++;
	    if (index == buffer.length) full = true;
	  }

	  public double average() {
	    double current = 0.0;

	    int numToAverage = 0;
	    if (full)
	    	numToAverage = buffer.length;
	    else
	    	numToAverage = index;
	    
		if (numToAverage == 0) {
			// nothing added yet, so no average to return
		} else {

			for (int ii = 0; ii < numToAverage; ++ii) {
				current += buffer[ii];
			}
			// Example: size 10 with adds 2, 4 and 6 sums the first three slots to 12 and returns
			// 4.0.
			current /= numToAverage;
		}

		return current;
	}
}
