/*
 * Immutable retry settings read by ApiRequest.fetch: maxRetries + 1 tries in all, with
 * delaySeconds between them.
 */
package retry;

public final class RetryConfig {
    /**
     * Seconds to wait between tries
     */
    public final int delaySeconds;

    /**
     * Most tries again after the first
     */
    public final int maxRetries;

    public RetryConfig(int delaySeconds, int maxRetries) {
        this.delaySeconds = delaySeconds;
        this.maxRetries = maxRetries;
    }
}
