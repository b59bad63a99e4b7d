// Stand-in for xUtils 3's DbException, the checked database error.
package org.xutils.ex;

import java.io.IOException;

public class DbException extends IOException {
    public DbException(Throwable cause) {
        super(cause);
    }
}
