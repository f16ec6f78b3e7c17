package rxhttp.wrapper.entity;

/**
 * Stand-in for the RxHttp library (not served by any registry): the progress of a download.
 */
public class Progress {
    private final int progress;
    private final long currentSize;
    private final long totalSize;

    public Progress(int progress, long currentSize, long totalSize) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    // Percent, 0..100
    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    // -1 when the server does not say
    public long getTotalSize() {
        return totalSize;
    }
}
