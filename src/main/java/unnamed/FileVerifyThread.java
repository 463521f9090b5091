/*
 * Runs FileUtils.downloadFile for a path and tag off the calling thread. It then calls
 * onCompleteWithPath with the tag when that returned true, or onComplete otherwise.
 */
package unnamed;

class FileVerifyThread extends Thread {
    final RoutePlanner downloader;
    final String filePath;
    final String tag;
    final RoutePlanner.RoutePlanningErrorListener callback;

    FileVerifyThread(RoutePlanner downloaderRef, String path, String id, RoutePlanner.RoutePlanningErrorListener errCallback) {
        this.downloader = downloaderRef;
        this.filePath = path;
        this.tag = id;
        this.callback = errCallback;
    }

    @Override
    public void run() {
        boolean hasFile = FileUtils.downloadFile(filePath, tag);
        // With a null callback the result is dropped.
        if (callback != null) {
            if (hasFile) callback.onCompleteWithPath(tag);
            else callback.onComplete();
        }
    }
}
