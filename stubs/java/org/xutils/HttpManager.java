// Stand-in for xUtils 3's HttpManager, what x.http() gives: post with a callback, or postSync.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public interface HttpManager {
    /**
     * This post returns nothing and takes only String callbacks, while the xUtils post is generic
     * and returns a Callback.Cancelable.
     */
    void post(RequestParams params, Callback.CommonCallback<String> callback);

    <T> T postSync(RequestParams params, Class<T> type) throws Throwable;
}
