// Stand-in for the BlurView library (not served by any registry): the kind of object that
// BlurView takes as its blur algorithm.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
