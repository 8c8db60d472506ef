/* Stand-in for Awen PhotoUtil's OnPhotoResultCallback (com.awen.image), written from this app's calls:
 * the result of PhotoUtil.camera(..).build(); called only when something was captured. */
package com.awen.image.photopick.listener;

import com.awen.image.photopick.bean.PhotoResultBean;

public interface OnPhotoResultCallback {

    void onResult(PhotoResultBean result);
}
