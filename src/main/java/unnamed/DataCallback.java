/*
 * Callback contract with a single method that receives a BaseTask and returns an int.
 */
package unnamed;

public interface DataCallback {
	
	int dispatch(BaseTask callback);
}
