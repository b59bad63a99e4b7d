package com.baidu.location;

// Stand-in for Baidu's location options (LocationClientOption); the settings change nothing here.
public class e {
    public enum a_2 {
        Hight_Accuracy
    }

    public void a(a_2 mode) {
    }

    public void a(String coorType) {
    }

    public void a(boolean on) {
    }

    public void b(boolean on) {
    }

    public void c(boolean on) {
    }

    public void e(boolean on) {
    }

    public void g(boolean on) {
    }

    public void i(boolean on) {
    }

    public void j(boolean on) {
    }

    public void k(boolean on) {
    }
}
