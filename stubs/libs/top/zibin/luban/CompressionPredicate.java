/* Stand-in for Luban's CompressionPredicate (top.zibin.luban), written from this app's calls:
 * decides which loaded paths are compressed. */
package top.zibin.luban;

public interface CompressionPredicate {

    /** true: compress this path; false: hand the file back as it is. */
    boolean apply(String path);
}
