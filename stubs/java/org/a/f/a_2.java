package org.a.f;

// Stand-in for xUtils 3's BaseParams: a(boolean) sets multipart.
public class a_2 {
    boolean multipart;

    public void a(boolean multipart) {
        this.multipart = multipart;
    }
}
