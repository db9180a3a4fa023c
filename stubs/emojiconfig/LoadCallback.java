// Stand-in for LoadCallback, a type with no public form (named in the androidx/** fragments only): just the members they call.
package emojiconfig;

public interface LoadCallback {
    void onFailed(Throwable throwable);
}
