/* Stand-in for Luban's OnCompressListener (top.zibin.luban), written from this app's calls:
 * the progress of Luban.launch(), all on the main thread. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called by launch() before any work. */
    void onStart();

    /** Once per loaded path: the compressed file, or the original when it needed no compressing. */
    void onSuccess(File file);

    /** Once per loaded path that could not be read or written. */
    void onError(Throwable e);
}
