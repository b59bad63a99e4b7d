package org.xutils.http;

// Stand-in for xUtils 3's BaseParams: setMultipart.
public class BaseParams {
    boolean multipart;

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }
}
