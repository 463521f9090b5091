/*
 * Callback that receives one untyped result; the callers here pass either an Integer percent or
 * the string "cancel".
 */
package unnamed;

public interface ResultCallback {
    public void onResult(Object resultBean);
}
